/*
 * Connects NetErrorActivity's bound fields to the views under a given root view. The constructor
 * looks up the refresh text and the refresh layout, throwing if either is missing or of the wrong
 * type, and routes debounced taps on the text to clickEvent. unbind reverses this by nulling both
 * fields and removing the click listener. A second unbind call throws IllegalStateException.
 */
package com.gs.xinmaliu.ui.net;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NetErrorActivity_ViewBinding<T extends NetErrorActivity> implements Unbinder {
  protected T target;

  private View netErrorTvRefreshView;

  @UiThread
  public NetErrorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.net_error_tv_refresh, "field 'netErrorTvRefresh' and method 'clickEvent'");
    target.netErrorTvRefresh = Utils.castView(view, R.id.net_error_tv_refresh, "field 'netErrorTvRefresh'", TextView.class);
    // The raw view is kept so unbind can still detach its listener after the target's field has
    // been cleared.
    netErrorTvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickEvent(clicked);
      }
    });
    target.netErrorRefreshLayout = Utils.findRequiredViewAsType(source, R.id.net_error_refreshLayout, "field 'netErrorRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.netErrorTvRefresh = null;
    target.netErrorRefreshLayout = null;

    netErrorTvRefreshView.setOnClickListener(null);
    netErrorTvRefreshView = null;

    this.target = null;
  }
}
