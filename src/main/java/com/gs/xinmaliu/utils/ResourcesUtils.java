/*
 * Static shortcuts that resolve strings, arrays, drawables, colors and dimensions through the
 * application singleton's Resources, so callers need no Context of their own. inflate is the
 * exception and uses the Context it is given.
 */
package com.gs.xinmaliu.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.gs.xinmaliu.manager.BaseApplication;

public class ResourcesUtils {


    public static String getString(int resId){
        return BaseApplication.getInstance().getResources().getString(resId);
    }

    /**
     * formatArgs fill the format specifiers in the string resource, as String.format does.
     */
    public static String getString(int resId, Object... formatArgs){
        return BaseApplication.getInstance().getResources().getString(resId,formatArgs);
    }

    public static String[] getStringArray(int resId){
        return BaseApplication.getInstance().getResources().getStringArray(resId);
    }

    public static Drawable getDrawable(int resId){
        return BaseApplication.getInstance().getResources().getDrawable(resId);
    }

    public static int getColor(int resId){
        return BaseApplication.getInstance().getResources().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId){
        return BaseApplication.getInstance().getResources().getColorStateList(resId);
    }

    /**
     * Converts the dimension to whole pixels for the current display, rounding the value.
     */
    public  static int getDimen(int resId){
        return BaseApplication.getInstance().getResources().getDimensionPixelSize(resId);
    }

    /**
     * With a null root, the inflated view is returned unattached, and its root layout params are
     * not applied.
     */
    public static View inflate(Context context,int resId){
        return View.inflate(context,resId,null);
    }
}
