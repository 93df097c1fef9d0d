/*
 * Reads the channel value from the application's manifest meta-data and returns it as text, with
 * "" on every failure path.
 */
package com.gs.xinmaliu.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 渠道号：读取 AndroidManifest 中 application 的 meta-data "UMENG_CHANNEL"
 */
public class ChannelUtil {

    public static final String CHANNEL_KEY = "UMENG_CHANNEL";

    /**
     * @return 渠道号（上送为 channelFrom），未配置时返回 ""
     */
    public static String getAppMetaData(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the application declares no meta-data at all; String.valueOf
            // also covers a value the manifest gives as a number rather than a string.
            if (metaData != null && metaData.get(CHANNEL_KEY) != null) {
                return String.valueOf(metaData.get(CHANNEL_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
