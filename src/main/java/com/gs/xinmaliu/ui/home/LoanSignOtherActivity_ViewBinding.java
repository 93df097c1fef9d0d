/*
 * Binds the loan-sign screen's views to fields of a LoanSignOtherActivity and releases them again.
 * The constructor looks up each view by resource id under the given root and assigns it to the
 * matching target field. unbind later nulls those same fields and then drops the target. The calls
 * must come in that order, once each: the fields are usable only between construction and unbind,
 * and a second unbind throws. No listeners are attached, so the target reference is the only state
 * kept.
 */
package com.gs.xinmaliu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class LoanSignOtherActivity_ViewBinding<T extends LoanSignOtherActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Must run on the UI thread after the activity's layout is set, so that source contains every id
   * below. Each lookup throws IllegalStateException naming the field if the id is missing or the
   * view has another class. The first failure therefore aborts binding and leaves the later fields
   * unset.
   */
  @UiThread
  public LoanSignOtherActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewLine is taken as a plain View, so no type check is made for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.loanSignTvLoanAmount = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_loanAmount, "field 'loanSignTvLoanAmount'", TextView.class);
    target.loanSignTvLoanLimit = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_loanLimit, "field 'loanSignTvLoanLimit'", TextView.class);
    target.repayAmountTv = Utils.findRequiredViewAsType(source, R.id.repay_amount_tv, "field 'repayAmountTv'", TextView.class);
    target.repayDateTv = Utils.findRequiredViewAsType(source, R.id.repay_date_tv, "field 'repayDateTv'", TextView.class);
    target.loanSignIvReceivedAccountBankLogo = Utils.findRequiredViewAsType(source, R.id.loan_sign_iv_receivedAccount_bankLogo, "field 'loanSignIvReceivedAccountBankLogo'", ImageView.class);
    target.loanSignTvReceivedAccount = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_receivedAccount, "field 'loanSignTvReceivedAccount'", TextView.class);
    target.loanSignCbContract = Utils.findRequiredViewAsType(source, R.id.loan_sign_cb_contract, "field 'loanSignCbContract'", CheckBox.class);
    target.loanSignTvAccountContract = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_accountContract, "field 'loanSignTvAccountContract'", TextView.class);
    target.loanSignTvPlatformContract = Utils.findRequiredViewAsType(source, R.id.loan_sign_tv_platformContract, "field 'loanSignTvPlatformContract'", TextView.class);
    target.loanSignBtnCommit = Utils.findRequiredViewAsType(source, R.id.loan_sign_btn_commit, "field 'loanSignBtnCommit'", Button.class);
    target.noticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'noticeContent'", TextView.class);
    target.homeFragmentScrollView = Utils.findRequiredViewAsType(source, R.id.home_fragment_scrollView, "field 'homeFragmentScrollView'", NestedScrollView.class);
    target.upTips = Utils.findRequiredViewAsType(source, R.id.upTips, "field 'upTips'", TextView.class);
    target.downTips = Utils.findRequiredViewAsType(source, R.id.downTips, "field 'downTips'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields listed here are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released even while the activity object itself stays
    // referenced.
    target.ivFinish = null;
    target.tvMenu = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.titleBar = null;
    target.loanSignTvLoanAmount = null;
    target.loanSignTvLoanLimit = null;
    target.repayAmountTv = null;
    target.repayDateTv = null;
    target.loanSignIvReceivedAccountBankLogo = null;
    target.loanSignTvReceivedAccount = null;
    target.loanSignCbContract = null;
    target.loanSignTvAccountContract = null;
    target.loanSignTvPlatformContract = null;
    target.loanSignBtnCommit = null;
    target.noticeContent = null;
    target.homeFragmentScrollView = null;
    target.upTips = null;
    target.downTips = null;

    // Cleared last, so the null check above makes any later call fail instead of clearing twice.
    this.target = null;
  }
}
