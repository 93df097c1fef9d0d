package com.gs.xinmaliu.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * ButterKnife wrappers. The returned Unbinder is Unbinder.EMPTY when the target class has no
 * generated _ViewBinding.
 */
public class KnifeKit {

    /**
     * Binds an Activity to its own view tree.
     */
    public static Unbinder bind(Activity target) {
        return ButterKnife.bind(target);
    }

    /**
     * Binds the fields of target (e.g. a Fragment) to the views under source.
     */
    public static Unbinder bind(Object target, View source) {
        return ButterKnife.bind(target, source);
    }
}
