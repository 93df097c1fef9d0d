/*
 * Binds LockActivity's six view fields to views found by id in the given root, and clears them
 * again on unbind.
 */
package com.gs.xinmaliu.ui.lock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.view.lock.LockPatternView;

public class LockActivity_ViewBinding<T extends LockActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LockActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view is of another type, and the quoted
        // string names the field in that error.
        target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        target.lockTvUsername = Utils.findRequiredViewAsType(source, R.id.lock_tv_username, "field 'lockTvUsername'", TextView.class);
        target.lockTvGestureWrong = Utils.findRequiredViewAsType(source, R.id.lock_tv_gestureWrong, "field 'lockTvGestureWrong'", TextView.class);
        target.lockViewLock = Utils.findRequiredViewAsType(source, R.id.lock_view_lock, "field 'lockViewLock'", LockPatternView.class);
        target.lockTvForget = Utils.findRequiredViewAsType(source, R.id.lock_tv_forget, "field 'lockTvForget'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbind works only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets callbacks that test them, such as the delayed clear in
        // LockActivity, see that the views are gone.
        target.ivFinish = null;
        target.lockTvUsername = null;
        target.lockTvGestureWrong = null;
        target.lockViewLock = null;
        target.lockTvForget = null;
        target.tvTitle = null;

        // Clearing target is what makes a repeated unbind detectable.
        this.target = null;
    }
}
