/*
 * Binds the views of LoanManagementActivity's layout to its annotated fields and clears them
 * again. The constructor looks up each id in the given root view and assigns it, typed, to the
 * matching field. unbind sets every field back to null and then drops the target, so it can
 * succeed only once per binding.
 */
package com.gs.xinmaliu.ui.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoanManagementActivity_ViewBinding<T extends LoanManagementActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public LoanManagementActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, naming the field in
    // the message, instead of leaving the field null.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.totalLiabilityContent = Utils.findRequiredViewAsType(source, R.id.total_liability_content, "field 'totalLiabilityContent'", TextView.class);
    target.sevenRepayContent = Utils.findRequiredViewAsType(source, R.id.seven_repay_content, "field 'sevenRepayContent'", TextView.class);
    target.thirtyRepayContent = Utils.findRequiredViewAsType(source, R.id.thirty_repay_content, "field 'thirtyRepayContent'", TextView.class);
    target.ninetyRepayContent = Utils.findRequiredViewAsType(source, R.id.ninety_repay_content, "field 'ninetyRepayContent'", TextView.class);
    target.loanProductRecycle = Utils.findRequiredViewAsType(source, R.id.loan_product_recycle, "field 'loanProductRecycle'", RecyclerView.class);
    target.loanProductRefreshLayout = Utils.findRequiredViewAsType(source, R.id.loan_product_refreshLayout, "field 'loanProductRefreshLayout'", SmartRefreshLayout.class);
    target.addLoanBtn = Utils.findRequiredViewAsType(source, R.id.add_loan_btn, "field 'addLoanBtn'", Button.class);
    target.loanOrderDetail = Utils.findRequiredViewAsType(source, R.id.loan_order_detail, "field 'loanOrderDetail'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this version so that these fields are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.totalLiabilityContent = null;
    target.sevenRepayContent = null;
    target.thirtyRepayContent = null;
    target.ninetyRepayContent = null;
    target.loanProductRecycle = null;
    target.loanProductRefreshLayout = null;
    target.addLoanBtn = null;
    target.loanOrderDetail = null;

    this.target = null;
  }
}
