/*
 * Static helpers that use the application Context from BaseApplication to show toasts, read colors
 * and drawables, and convert dp to pixels. They work without an Activity, but toasts still need a
 * thread that can show them.
 */
package com.gs.xinmaliu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.gs.xinmaliu.manager.BaseApplication;

public class UIUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }
    public static void showToastLong(String str) {
        Toast.makeText(BaseApplication.getContext(), str, Toast.LENGTH_LONG).show();
    }


    public static void showToastShort(String str) {
        Toast.makeText(BaseApplication.getContext(), str, Toast.LENGTH_SHORT).show();
    }


    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }


    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }
    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static int dip2px(int dipValue) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. At density
        // 1.5, 15dp gives 22.5 + 0.5 = 23. At density 2.0, 10dp gives 20.5, which truncates to 20.
        return (int) (dipValue * scale + 0.5f);
    }
    /**
     * The context argument is not used; the toast always uses the application Context.
     */
    public static void showToastCommon(Context context,String str) {
        Toast.makeText(BaseApplication.getContext(), str, Toast.LENGTH_SHORT).show();
    }
}
