package com.gs.xinmaliu.utils.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.gs.xinmaliu.manager.BaseApplication;

/**
 * SharedPreferences wrapper of the app. SpUtil works on the same file, so a key written through
 * one is read through the other (e.g. "SP_REFRESH_TOKEN", ACCESS_TOKEN).
 */
public class SharedPreferencesUtil {

    /**
     * 本地存储文件名
     */
    public static final String FILE_NAME = "xinmaliu_sp";

    private static volatile SharedPreferencesUtil instance;

    private SharedPreferencesUtil() {
    }

    public static SharedPreferencesUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on every call (the framework caches it per file), so the store always belongs to
     * the current application context.
     */
    private SharedPreferences getSp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        getSp().edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
