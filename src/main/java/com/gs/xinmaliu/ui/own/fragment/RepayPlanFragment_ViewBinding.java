/*
 * Butter Knife view binding for RepayPlanFragment. The constructor looks up the fragment's five
 * views in the inflated source and stores them in its fields. It also gives the repay button and
 * the repay-all text debounced click listeners, and both of them call clickEvent. unbind undoes
 * all of this and clears the fragment's references to the views.
 */
package com.gs.xinmaliu.ui.own.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.own.view.RepayPlanOtherProductView;

public class RepayPlanFragment_ViewBinding<T extends RepayPlanFragment> implements Unbinder {
    /**
     * Set to null by unbind, and that null value is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View repayPlanFragmentBtnRepayView;
    private View repayPlanFragmentTvRepayAllView;

    @UiThread
    public RepayPlanFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.repayPlanFragmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.repay_plan_fragment_recyclerView, "field 'repayPlanFragmentRecyclerView'", RecyclerView.class);
        target.viewRepayPlanOtherProduct = Utils.findRequiredViewAsType(source, R.id.view_repayplan_otherproduct, "field 'viewRepayPlanOtherProduct'", RepayPlanOtherProductView.class);
        View view;
        // findRequiredView throws an IllegalStateException if the id is missing from the layout;
        // the description text names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.repay_plan_fragment_btn_repay, "field 'repayPlanFragmentBtnRepay' and method 'clickEvent'");
        target.repayPlanFragmentBtnRepay = Utils.castView(view, R.id.repay_plan_fragment_btn_repay, "field 'repayPlanFragmentBtnRepay'", Button.class);
        repayPlanFragmentBtnRepayView = view;
        // DebouncingOnClickListener drops clicks that come too fast after another, so a double tap
        // does not start RepayTypeActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.repay_plan_fragment_tv_repayAll, "field 'repayPlanFragmentTvRepayAll' and method 'clickEvent'");
        target.repayPlanFragmentTvRepayAll = Utils.castView(view, R.id.repay_plan_fragment_tv_repayAll, "field 'repayPlanFragmentTvRepayAll'", TextView.class);
        repayPlanFragmentTvRepayAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEvent(p0);
            }
        });
        target.repayPlanFragmentLinBottom = Utils.findRequiredViewAsType(source, R.id.repay_plan_fragment_lin_bottom, "field 'repayPlanFragmentLinBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing the work twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.repayPlanFragmentRecyclerView = null;
        target.viewRepayPlanOtherProduct = null;
        target.repayPlanFragmentBtnRepay = null;
        target.repayPlanFragmentTvRepayAll = null;
        target.repayPlanFragmentLinBottom = null;

        repayPlanFragmentBtnRepayView.setOnClickListener(null);
        repayPlanFragmentBtnRepayView = null;
        repayPlanFragmentTvRepayAllView.setOnClickListener(null);
        repayPlanFragmentTvRepayAllView = null;

        this.target = null;
    }
}
