/*
 * Binds the repayment-plan screen's widgets to the activity's fields, and routes taps on the back
 * icon and the menu text to the activity's clickEvent. The constructor looks up each view by id in
 * the source tree and fails if a view is missing or has the wrong type. unbind undoes this once:
 * it nulls the target's fields and detaches both click listeners.
 */
package com.gs.xinmaliu.ui.own;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepayPlanActivity_ViewBinding<T extends RepayPlanActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  private View ivFinishView;

  /**
   * The menu text view, kept so unbind can remove its click listener.
   */
  private View tvMenuView;

  @UiThread
  public RepayPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The view is looked up as a plain View first so the same reference can be kept in
    // ivFinishView and its listener cleared in unbind().
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // The debouncing listener forwards the tap to clickEvent with the tapped view, so the handler
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    // These views get fields only and no listener, so unbind just nulls them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.repayPlanTabLayout = Utils.findRequiredViewAsType(source, R.id.repay_plan_tabLayout, "field 'repayPlanTabLayout'", TabLayout.class);
    target.repayPlanViewPager = Utils.findRequiredViewAsType(source, R.id.repay_plan_viewPager, "field 'repayPlanViewPager'", ViewPager.class);
    target.repayPlanRefreshLayout = Utils.findRequiredViewAsType(source, R.id.repay_plan_refreshLayout, "field 'repayPlanRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_menu, "field 'tvMenu' and method 'clickEvent'");
    // Both clickable views share the one handler, which tells them apart by view id.
    target.tvMenu = Utils.castView(view, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    tvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.tvTitle = null;
    target.repayPlanTabLayout = null;
    target.repayPlanViewPager = null;
    target.repayPlanRefreshLayout = null;
    target.tvMenu = null;

    // The anonymous listeners capture the activity, so they are removed to stop the views from
    // keeping it reachable.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvMenuView.setOnClickListener(null);
    tvMenuView = null;
  }
}
