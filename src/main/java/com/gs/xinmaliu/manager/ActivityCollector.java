package com.gs.xinmaliu.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the live activities (BaseActivity adds itself in onCreate and removes itself in
 * onDestroy) and of the one in the foreground (set in onResume, cleared in onPause).
 */
public class ActivityCollector {

    private static final List<Activity> activities = new ArrayList<>();
    private static WeakReference<Activity> foregroundActivity;

    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (foregroundActivity != null && foregroundActivity.get() == activity) {
            foregroundActivity = null;
        }
    }

    public static synchronized void setForegroundActivity(Activity activity) {
        foregroundActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Clears the foreground activity only if it is still the given one.
     */
    public static synchronized void clearForegroundActivity(Activity activity) {
        if (foregroundActivity != null && foregroundActivity.get() == activity) {
            foregroundActivity = null;
        }
    }

    /**
     * The resumed activity, or null while none of ours is in the foreground.
     */
    public static synchronized Activity getForegroundActivity() {
        return foregroundActivity == null ? null : foregroundActivity.get();
    }

    /**
     * The top activity: the foreground one, else the last one created that is still alive.
     * Null when there is none.
     */
    public static synchronized Activity getCurrentActivity() {
        Activity foreground = getForegroundActivity();
        if (foreground != null) {
            return foreground;
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every registered activity.
     */
    public static void finishAll() {
        List<Activity> copy;
        synchronized (ActivityCollector.class) {
            copy = new ArrayList<>(activities);
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
