/*
 * Answers whether push notifications are on by delegating to NotificationsUtils.
 */
package com.gs.xinmaliu.utils;

import android.content.Context;

/**
 * 手机设置相关
 */
public class PhoneSettingUtil {

    /**
     * @return 本应用的通知（推送消息）是否已开启
     */
    public static boolean isOpenPushMessage(Context context) {
        return NotificationsUtils.isNotificationEnabled(context);
    }
}
