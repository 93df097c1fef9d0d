/*
 * Checks and opens the app's notification settings; openNotificationSettings picks the screen by
 * API level and, if starting it throws, falls back to the general settings screen, logging a
 * warning if that fails too.
 */
package com.gs.xinmaliu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限：查询是否开启、打开系统设置页
 */
public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页（Android 8.0 以下为应用详情页）；打不开时退回系统设置页
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // From API 26 there is a screen for one app's notification settings, addressed by package
        // name in an extra; earlier versions only offer the app details screen, addressed by a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Intent settings = new Intent(Settings.ACTION_SETTINGS);
            if (!(context instanceof Activity)) {
                settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(settings);
            } catch (Exception ignored) {
                LogUtils.getInstance().logW("NotificationsUtils", "no settings screen: " + ignored.getMessage());
            }
        }
    }
}
