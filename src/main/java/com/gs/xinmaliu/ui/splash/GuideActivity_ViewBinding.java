/*
 * Looks up GuideActivity's pager, dot row and experience text view in the given source view and
 * assigns them to the target's fields. unbind sets those fields and its own target reference to
 * null, and may run only once.
 */
package com.gs.xinmaliu.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
    protected T target;

    @UiThread
    public GuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: Utils reports the quoted field name if the id is missing or the
        // view has another type.
        target.guideViewPager = Utils.findRequiredViewAsType(source, R.id.guide_viewPager, "field 'guideViewPager'", ViewPager.class);
        target.pointLl = Utils.findRequiredViewAsType(source, R.id.point_ll, "field 'pointLl'", LinearLayout.class);
        target.viewGuideTvExperience = Utils.findRequiredViewAsType(source, R.id.view_guide_tv_experience, "field 'viewGuideTvExperience'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.guideViewPager = null;
        target.pointLl = null;
        target.viewGuideTvExperience = null;

        this.target = null;
    }
}
