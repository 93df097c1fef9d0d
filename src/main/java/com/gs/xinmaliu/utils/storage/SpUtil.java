package com.gs.xinmaliu.utils.storage;

/**
 * Static access to the app's SharedPreferences; the same file as SharedPreferencesUtil.
 */
public class SpUtil {

    /**
     * @param defValue returned when the key is not stored; may be null
     */
    public static String getString(String key, String defValue) {
        return SharedPreferencesUtil.getInstance().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SharedPreferencesUtil.getInstance().putString(key, value);
    }
}
