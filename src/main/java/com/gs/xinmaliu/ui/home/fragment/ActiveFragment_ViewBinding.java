/*
 * Connects the fragment's four view fields to views found by id in the given root, and clears them
 * again on unbind. Each lookup fails with an error naming the field if the view is missing or of
 * the wrong type. A second unbind throws, because the first one clears the target.
 */
package com.gs.xinmaliu.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActiveFragment_ViewBinding<T extends ActiveFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ActiveFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activeFragmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.active_fragment_recyclerView, "field 'activeFragmentRecyclerView'", RecyclerView.class);
    target.activeFragmentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.active_fragment_refreshLayout, "field 'activeFragmentRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the old views be collected after the fragment's view is destroyed;
    // any later use of them sees null.
    target.ivFinish = null;
    target.tvTitle = null;
    target.activeFragmentRecyclerView = null;
    target.activeFragmentRefreshLayout = null;

    this.target = null;
  }
}
