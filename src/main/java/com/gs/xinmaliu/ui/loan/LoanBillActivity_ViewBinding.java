/*
 * Connects a LoanBillActivity to its layout: it finds four views under the given root, casts each
 * to its widget type and stores it in the activity's fields. unbind sets them back to null and may
 * run only once.
 */
package com.gs.xinmaliu.ui.loan;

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

public class LoanBillActivity_ViewBinding<T extends LoanBillActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LoanBillActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws an IllegalStateException here, at bind time.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loanBillRecycle = Utils.findRequiredViewAsType(source, R.id.loan_bill_recycle, "field 'loanBillRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.loanBillRecycle = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
