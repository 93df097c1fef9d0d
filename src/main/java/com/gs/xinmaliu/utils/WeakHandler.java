package com.gs.xinmaliu.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread that holds no reference to the screen that creates it (the inner
 * Handler is a static class). Runnables posted from any thread run on the main thread; call
 * removeCallbacksAndMessages(null) when the screen goes away so pending ones do not run.
 */
public class WeakHandler {

    private final ExecHandler mExec;

    public WeakHandler() {
        mExec = new ExecHandler();
    }

    public boolean post(Runnable r) {
        return mExec.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return mExec.postDelayed(r, delayMillis);
    }

    /**
     * @param token null removes every pending runnable and message
     */
    public void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
    }

    private static class ExecHandler extends Handler {
        ExecHandler() {
            super(Looper.getMainLooper());
        }
    }
}
