package com.gs.xinmaliu.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * 设备唯一标识。SplashActivity stores the result once as "device_Id" and reuses it, so the id
 * stays the same across launches.
 */
public class DeviceIdFactory {

    /**
     * Some devices share this ANDROID_ID, so it does not identify a device.
     */
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    /**
     * @return a UUID derived from ANDROID_ID, or a random UUID when ANDROID_ID is missing or
     * known to be shared
     */
    public static String getDeviceId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(androidId) || INVALID_ANDROID_ID.equals(androidId)) {
            return UUID.randomUUID().toString();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8"))).toString();
    }
}
