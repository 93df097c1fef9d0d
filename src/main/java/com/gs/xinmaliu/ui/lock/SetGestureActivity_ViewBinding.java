/*
 * Binds SetGestureActivity's eight view fields, including the pattern view, indicator, skip button
 * and reset link, to views found by id, and clears them on unbind.
 */
package com.gs.xinmaliu.ui.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.view.lock.LockPatterIndicator;
import com.gs.xinmaliu.ui.view.lock.LockPatternView;

public class SetGestureActivity_ViewBinding<T extends SetGestureActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SetGestureActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view is not of the stated type, and the
        // quoted string names the field in that error.
        target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lockTvUsername = Utils.findRequiredViewAsType(source, R.id.lock_tv_username, "field 'lockTvUsername'", TextView.class);
        target.setGestureViewIndicator = Utils.findRequiredViewAsType(source, R.id.set_gesture_view_indicator, "field 'setGestureViewIndicator'", LockPatterIndicator.class);
        target.setGestureTvExplain = Utils.findRequiredViewAsType(source, R.id.set_gesture_tv_explain, "field 'setGestureTvExplain'", TextView.class);
        target.lockViewLock = Utils.findRequiredViewAsType(source, R.id.lock_view_lock, "field 'lockViewLock'", LockPatternView.class);
        target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skipBtn, "field 'skipBtn'", AppCompatButton.class);
        target.resetTv = Utils.findRequiredViewAsType(source, R.id.resetTv, "field 'resetTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the activity's hold on its views once they are unbound.
        target.ivFinish = null;
        target.tvTitle = null;
        target.lockTvUsername = null;
        target.setGestureViewIndicator = null;
        target.setGestureTvExplain = null;
        target.lockViewLock = null;
        target.skipBtn = null;
        target.resetTv = null;

        // Clearing target is what lets the null check above catch a repeated unbind.
        this.target = null;
    }
}
