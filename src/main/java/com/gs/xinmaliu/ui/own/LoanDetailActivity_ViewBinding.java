/*
 * Connects the loan-detail screen's layout to a LoanDetailActivity. The constructor looks up each
 * required view in the given root by id, stores it in the matching field of the target, and
 * attaches click listeners to the back image and the call button. unbind() reverses all of this
 * once. A second call throws, because the cleared target is the marker that the bindings are gone.
 */
package com.gs.xinmaliu.ui.own;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class LoanDetailActivity_ViewBinding<T extends LoanDetailActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null means the bindings have already been
   * released.
   */
  protected T target;

  /**
   * Kept apart from target.ivFinish so unbind() can still detach the listener after the target's
   * fields have been nulled.
   */
  private View ivFinishView;

  private View callCustomerView;

  @UiThread
  public LoanDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are split because the same untyped view is kept for the listener and
    // stored in ivFinishView.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main loop, so a quick double tap calls the target once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this same target method with the clicked view, so the activity
        // has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.product_iv, "field 'productIv'", ImageView.class);
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.loanMoneyTv = Utils.findRequiredViewAsType(source, R.id.loan_money_tv, "field 'loanMoneyTv'", TextView.class);
    target.loanMoneyAmount = Utils.findRequiredViewAsType(source, R.id.loan_money_amount, "field 'loanMoneyAmount'", TextView.class);
    target.loanPeriod = Utils.findRequiredViewAsType(source, R.id.loan_period, "field 'loanPeriod'", TextView.class);
    target.loanPeriodTv = Utils.findRequiredViewAsType(source, R.id.loan_period_tv, "field 'loanPeriodTv'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.repaymentAmount = Utils.findRequiredViewAsType(source, R.id.repayment_amount, "field 'repaymentAmount'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.firstIv = Utils.findRequiredViewAsType(source, R.id.first_iv, "field 'firstIv'", ImageView.class);
    // The divider lines are stored as plain View, so these lookups need no type cast.
    target.firstLine = Utils.findRequiredView(source, R.id.first_line, "field 'firstLine'");
    target.secondIv = Utils.findRequiredViewAsType(source, R.id.second_iv, "field 'secondIv'", ImageView.class);
    target.secondLine = Utils.findRequiredView(source, R.id.second_line, "field 'secondLine'");
    target.thirdIv = Utils.findRequiredViewAsType(source, R.id.third_iv, "field 'thirdIv'", ImageView.class);
    target.thirdLine = Utils.findRequiredView(source, R.id.third_line, "field 'thirdLine'");
    target.forthIv = Utils.findRequiredViewAsType(source, R.id.forth_iv, "field 'forthIv'", ImageView.class);
    target.firstTv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'firstTv'", TextView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
    target.thirdTv = Utils.findRequiredViewAsType(source, R.id.third_tv, "field 'thirdTv'", TextView.class);
    target.forthTv = Utils.findRequiredViewAsType(source, R.id.forth_tv, "field 'forthTv'", TextView.class);
    // This is the second clickable view; it follows the same find, cast, keep and listen steps as
    // the back image.
    view = Utils.findRequiredView(source, R.id.call_customer, "field 'callCustomer' and method 'onViewClicked'");
    target.callCustomer = Utils.castView(view, R.id.call_customer, "field 'callCustomer'", Button.class);
    callCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.specialTv = Utils.findRequiredViewAsType(source, R.id.special_tv, "field 'specialTv'", TextView.class);
    target.repaymentAmountDesc = Utils.findRequiredViewAsType(source, R.id.repayment_amount_desc, "field 'repaymentAmountDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice hits this check, because the last step of the first call sets target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.productIv = null;
    target.productNameTv = null;
    target.loanMoneyTv = null;
    target.loanMoneyAmount = null;
    target.loanPeriod = null;
    target.loanPeriodTv = null;
    target.constraintLayout = null;
    target.repaymentAmount = null;
    target.linearLayout = null;
    target.firstIv = null;
    target.firstLine = null;
    target.secondIv = null;
    target.secondLine = null;
    target.thirdIv = null;
    target.thirdLine = null;
    target.forthIv = null;
    target.firstTv = null;
    target.secondTv = null;
    target.thirdTv = null;
    target.forthTv = null;
    target.callCustomer = null;
    target.specialTv = null;
    target.repaymentAmountDesc = null;

    // The saved View references are used here because the target fields were cleared just above.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    callCustomerView.setOnClickListener(null);
    callCustomerView = null;

    // Cleared last, so a failure part way through unbinding leaves the guard unarmed.
    this.target = null;
  }
}
