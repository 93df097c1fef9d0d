package com.gs.xinmaliu.kit;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ButterKnife wrappers. The returned Unbinder is Unbinder.EMPTY when the target class has no
 * generated _ViewBinding.
 */
public class KnifeKit {

    /**
     * Binds an Activity, a Dialog or a View to its own view tree.
     */
    public static Unbinder bind(Object target) {
        if (target instanceof Activity) {
            return ButterKnife.bind((Activity) target);
        } else if (target instanceof Dialog) {
            return ButterKnife.bind((Dialog) target);
        } else if (target instanceof View) {
            return ButterKnife.bind((View) target);
        }
        return Unbinder.EMPTY;
    }

    /**
     * Binds the fields of target (e.g. a Fragment) to the views under source.
     */
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
