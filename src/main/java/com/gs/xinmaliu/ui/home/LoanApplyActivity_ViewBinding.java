/*
 * Connects the views of a loan-application screen to fields of a LoanApplyActivity and sends
 * clicks from four of those views to the activity's onViewClicked method. The constructor searches
 * the given root view for every id, assigns each view to a target field and stores the four
 * clickable views privately. unbind later undoes all of this: it nulls the target's fields,
 * removes the click listeners and releases the target. unbind can run only once after
 * construction, because a second call throws.
 */
package com.gs.xinmaliu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

/**
 * The generic bound lets the same binder serve LoanApplyActivity or any subclass of it. The binder
 * holds target only until unbind runs.
 */
public class LoanApplyActivity_ViewBinding<T extends LoanApplyActivity> implements Unbinder {
  protected T target;

  /**
   * The four private View fields exist only so unbind can detach their listeners. Nulling the
   * target's fields alone would leave the listeners in place.
   */
  private View ivFinishView;

  private View homeMidStatusLoanTvLoanCostRlView;

  private View homeMidStatusLoanBtnCommitView;

  private View homeMidStatusLoanTvLoanLimitRlView;

  /**
   * The constructor must run on the main thread. Every lookup requires its id under source. A
   * missing id or a view of the wrong class throws at once, and the exception message includes the
   * quoted description, so the layout must contain all of these ids.
   */
  @UiThread
  public LoanApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are found and cast in two separate steps because the same View is also
    // stored below and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled on the main thread. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four handlers call the same method with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeMidStatusLoanTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.home_mid_status_loan_tv_loanAmount, "field 'homeMidStatusLoanTvLoanAmount'", TextView.class);
    target.homeMidStatusLoanTvLoanLimit = Utils.findRequiredViewAsType(source, R.id.home_mid_status_loan_tv_loanLimit, "field 'homeMidStatusLoanTvLoanLimit'", TextView.class);
    target.homeMidStatusLoanTvLoanLimitIv = Utils.findRequiredViewAsType(source, R.id.home_mid_status_loan_tv_loanLimit_iv, "field 'homeMidStatusLoanTvLoanLimitIv'", ImageView.class);
    target.homeMidStatusLoanTvLoanCostDesc = Utils.findRequiredViewAsType(source, R.id.home_mid_status_loan_tv_loanCost_desc, "field 'homeMidStatusLoanTvLoanCostDesc'", TextView.class);
    target.homeMidStatusLoanTvLoanCostIv = Utils.findRequiredViewAsType(source, R.id.home_mid_status_loan_tv_loanCost_iv, "field 'homeMidStatusLoanTvLoanCostIv'", ImageView.class);
    target.homeMidStatusLoanTvLoanCost = Utils.findRequiredViewAsType(source, R.id.home_mid_status_loan_tv_loanCost, "field 'homeMidStatusLoanTvLoanCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_mid_status_loan_tv_loanCost_rl, "field 'homeMidStatusLoanTvLoanCostRl' and method 'onViewClicked'");
    target.homeMidStatusLoanTvLoanCostRl = Utils.castView(view, R.id.home_mid_status_loan_tv_loanCost_rl, "field 'homeMidStatusLoanTvLoanCostRl'", RelativeLayout.class);
    homeMidStatusLoanTvLoanCostRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mid_status_loan_btn_commit, "field 'homeMidStatusLoanBtnCommit' and method 'onViewClicked'");
    target.homeMidStatusLoanBtnCommit = Utils.castView(view, R.id.home_mid_status_loan_btn_commit, "field 'homeMidStatusLoanBtnCommit'", Button.class);
    homeMidStatusLoanBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_mid_status_loan_tv_loanLimit_rl, "field 'homeMidStatusLoanTvLoanLimitRl' and method 'onViewClicked'");
    target.homeMidStatusLoanTvLoanLimitRl = Utils.castView(view, R.id.home_mid_status_loan_tv_loanLimit_rl, "field 'homeMidStatusLoanTvLoanLimitRl'", RelativeLayout.class);
    homeMidStatusLoanTvLoanLimitRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These fee, step-layout, icon and label fields are bound the same required way. Any of them
    // missing from the layout aborts binding.
    target.loanFee = Utils.findRequiredViewAsType(source, R.id.loan_fee, "field 'loanFee'", TextView.class);
    target.loanFeeRl = Utils.findRequiredViewAsType(source, R.id.loan_fee_rl, "field 'loanFeeRl'", RelativeLayout.class);
    target.firstLl = Utils.findRequiredViewAsType(source, R.id.first_ll, "field 'firstLl'", LinearLayout.class);
    target.secondLl = Utils.findRequiredViewAsType(source, R.id.second_ll, "field 'secondLl'", LinearLayout.class);
    target.thirdLl = Utils.findRequiredViewAsType(source, R.id.third_ll, "field 'thirdLl'", LinearLayout.class);
    target.firstIv = Utils.findRequiredViewAsType(source, R.id.first_iv, "field 'firstIv'", ImageView.class);
    target.firstTv = Utils.findRequiredViewAsType(source, R.id.first_tv, "field 'firstTv'", TextView.class);
    target.secondIv = Utils.findRequiredViewAsType(source, R.id.second_iv, "field 'secondIv'", ImageView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.second_tv, "field 'secondTv'", TextView.class);
    target.thirdIv = Utils.findRequiredViewAsType(source, R.id.third_iv, "field 'thirdIv'", ImageView.class);
    target.thirdTv = Utils.findRequiredViewAsType(source, R.id.third_tv, "field 'thirdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run. The check turns a repeated call into an
    // IllegalStateException instead of a silent no-op.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from keeping the view tree alive after
    // binding ends.
    target.ivFinish = null;
    target.tvTitle = null;
    target.homeMidStatusLoanTvLoanAmount = null;
    target.homeMidStatusLoanTvLoanLimit = null;
    target.homeMidStatusLoanTvLoanLimitIv = null;
    target.homeMidStatusLoanTvLoanCostDesc = null;
    target.homeMidStatusLoanTvLoanCostIv = null;
    target.homeMidStatusLoanTvLoanCost = null;
    target.homeMidStatusLoanTvLoanCostRl = null;
    target.homeMidStatusLoanBtnCommit = null;
    target.homeMidStatusLoanTvLoanLimitRl = null;
    target.loanFee = null;
    target.loanFeeRl = null;
    target.firstLl = null;
    target.secondLl = null;
    target.thirdLl = null;
    target.firstIv = null;
    target.firstTv = null;
    target.secondIv = null;
    target.secondTv = null;
    target.thirdIv = null;
    target.thirdTv = null;

    // The anonymous listeners capture target. Each view's listener is removed before its reference
    // is dropped so that the view no longer points back at the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    homeMidStatusLoanTvLoanCostRlView.setOnClickListener(null);
    homeMidStatusLoanTvLoanCostRlView = null;
    homeMidStatusLoanBtnCommitView.setOnClickListener(null);
    homeMidStatusLoanBtnCommitView = null;
    homeMidStatusLoanTvLoanLimitRlView.setOnClickListener(null);
    homeMidStatusLoanTvLoanLimitRlView = null;

    // target is cleared last, which arms the already-cleared check for any later call.
    this.target = null;
  }
}
