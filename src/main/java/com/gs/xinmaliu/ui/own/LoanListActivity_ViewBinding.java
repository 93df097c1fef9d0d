/*
 * Binds the back image, title, recycler view and refresh layout of LoanListActivity's layout into
 * the activity's fields. A debouncing listener routes back-image clicks to clickEvent. unbind()
 * clears the fields and the listener, and throws if it is called a second time.
 */
package com.gs.xinmaliu.ui.own;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoanListActivity_ViewBinding<T extends LoanListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the listener after target.ivFinish is nulled.
   */
  private View ivFinishView;

  @UiThread
  public LoanListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // The debouncing listener ignores a repeat click until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loanListRecyclerView = Utils.findRequiredViewAsType(source, R.id.loan_list_recyclerView, "field 'loanListRecyclerView'", RecyclerView.class);
    target.loanListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.loan_list_refreshLayout, "field 'loanListRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of unbind(), so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.loanListRecyclerView = null;
    target.loanListRefreshLayout = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    this.target = null;
  }
}
