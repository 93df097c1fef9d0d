/*
 * Binds the views of LoanSignActivity's layout to the activity's fields and sends clicks on five
 * of them to the activity's onViewClicked method. The constructor looks up each id under source
 * and casts it to the field's widget type. For each clickable view it also keeps the view in a
 * private field and attaches a debouncing listener. unbind clears every target field, detaches
 * those five listeners and drops the target. It must follow the constructor and run only once,
 * because a second call finds target null and throws.
 */
package com.gs.xinmaliu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic in the activity type, so a subclass of LoanSignActivity can reuse this binding for the
 * inherited fields.
 */
public class LoanSignActivity_ViewBinding<T extends LoanSignActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; null is how unbind detects that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * The five *ClickView fields keep the views that got click listeners, so unbind can detach them
   * without another lookup.
   */
  private View finishClickView;

  private View accountClickView;

  private View platformClickView;

  private View commitClickView;

  private View electricClickView;

  /**
   * Each required lookup throws IllegalStateException, naming the field from its description
   * string, when the id is absent under source or the view has another type. A layout lacking any
   * of these views therefore fails here, not later at first use.
   */
  @UiThread
  public LoanSignActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the plain View
    // is also stored in finishClickView and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    finishClickView = view;
    // The debouncing listener drops a click that arrives right after another one. Every listener
    // forwards the clicked view to the same onViewClicked, so that method must tell the five
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept by this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loanSignTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_loanAmount, "field 'loanSignTvLoanAmount'", TextView.class);
    target.loanSignTvLoanLimit = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_loanLimit, "field 'loanSignTvLoanLimit'", TextView.class);
    target.loanSignTvReceiveMoney = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_receiveMoney, "field 'loanSignTvReceiveMoney'", TextView.class);
    target.loanSignTvEachTermRepay = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_eachTermRepay, "field 'loanSignTvEachTermRepay'", TextView.class);
    target.loanSignIvReceivedAccountBankLogo = Utils.findRequiredViewAsType(source, R.id.loan_sign_iv_receivedAccount_bankLogo, "field 'loanSignIvReceivedAccountBankLogo'", ImageView.class);
    target.loanSignTvReceivedAccount = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_receivedAccount, "field 'loanSignTvReceivedAccount'", TextView.class);
    target.loanSignCbContract = Utils.findRequiredViewAsType(source, R.id.loan_sign_cb_contract, "field 'loanSignCbContract'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.loan_sign_tv_accountContract, "field 'loanSignTvAccountContract' and method 'onViewClicked'");
    target.loanSignTvAccountContract = Utils.castView(view, R.id.loan_sign_tv_accountContract, "field 'loanSignTvAccountContract'", TextView.class);
    accountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_sign_tv_platformContract, "field 'loanSignTvPlatformContract' and method 'onViewClicked'");
    target.loanSignTvPlatformContract = Utils.castView(view, R.id.loan_sign_tv_platformContract, "field 'loanSignTvPlatformContract'", TextView.class);
    platformClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.loan_sign_btn_commit, "field 'loanSignBtnCommit' and method 'onViewClicked'");
    target.loanSignBtnCommit = Utils.castView(view, R.id.loan_sign_btn_commit, "field 'loanSignBtnCommit'", Button.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homeFragmentScrollView = Utils.findRequiredViewAsType(source, R.id.home_fragment_scrollView, "field 'homeFragmentScrollView'", ScrollView.class);
    target.loanSignRefreshLayout = Utils.findRequiredViewAsType(source, R.id.loan_sign_refreshLayout, "field 'loanSignRefreshLayout'", SmartRefreshLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loan_sign_tv_electricContract, "field 'loanSignTvElectricContract' and method 'onViewClicked'");
    target.loanSignTvElectricContract = Utils.castView(view, R.id.loan_sign_tv_electricContract, "field 'loanSignTvElectricContract'", TextView.class);
    electricClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the null check and all field clears act on one reference.
    T target = this.target;
    // A second unbind, or one after a failed constructor, stops here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.loanSignTvLoanAmount = null;
    target.loanSignTvLoanLimit = null;
    target.loanSignTvReceiveMoney = null;
    target.loanSignTvEachTermRepay = null;
    target.loanSignIvReceivedAccountBankLogo = null;
    target.loanSignTvReceivedAccount = null;
    target.loanSignCbContract = null;
    target.loanSignTvAccountContract = null;
    target.loanSignTvPlatformContract = null;
    target.loanSignBtnCommit = null;
    target.homeFragmentScrollView = null;
    target.loanSignRefreshLayout = null;
    target.ivEdit = null;
    target.loanSignTvElectricContract = null;

    // Detaching each listener ends the views' references to the anonymous listeners, which hold
    // target; the stored views are then released.
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    accountClickView.setOnClickListener(null);
    accountClickView = null;
    platformClickView.setOnClickListener(null);
    platformClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
    electricClickView.setOnClickListener(null);
    electricClickView = null;

    // Cleared last, so the null check above rejects any later call.
    this.target = null;
  }
}
