/*
 * Wraps android.util.Log behind a lazily created singleton; the one-argument methods use the tag
 * "xinmaliu", and each message goes through String.valueOf, so a null message is logged as "null".
 */
package com.gs.xinmaliu.utils;

import android.util.Log;

import com.gs.xinmaliu.BuildConfig;

/**
 * Log wrapper over android.util.Log. Debug messages are written only in debug builds; warnings
 * and errors always.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "xinmaliu";

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile LogUtils instance;

    private LogUtils() {
    }

    public static LogUtils getInstance() {
        if (instance == null) {
            synchronized (LogUtils.class) {
                if (instance == null) {
                    instance = new LogUtils();
                }
            }
        }
        return instance;
    }

    public void logD(String msg) {
        logD(DEFAULT_TAG, msg);
    }

    public void logD(String tag, String msg) {
        // BuildConfig.DEBUG is a compile-time constant, so release builds skip the debug call
        // entirely.
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public void logW(String msg) {
        logW(DEFAULT_TAG, msg);
    }

    public void logW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public void logE(String msg) {
        logE(DEFAULT_TAG, msg);
    }

    public void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
