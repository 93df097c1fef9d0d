/*
 * Connects RepayActivity's annotated fields to views in its inflated layout and sends clicks on
 * the back icon, code button and submit button to its onViewClicked. The constructor looks up each
 * view by id and fails if a required one is missing or has the wrong type. The three clickable
 * views are also kept here so unbind can remove their listeners. unbind clears every bound field
 * and listener and then the target, so a second call throws.
 */
package com.gs.xinmaliu.ui.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepayActivity_ViewBinding<T extends RepayActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View ivFinishView;

  private View repayTvGetValidateCodeView;

  private View repayTvCommitView;

  @UiThread
  public RepayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // The debouncing listener filters rapid repeated clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.repayTvRepayMoney = Utils.findRequiredViewAsType(source, R.id.repay_tv_repayMoney, "field 'repayTvRepayMoney'", TextView.class);
    target.repayEtBankInfo = Utils.findRequiredViewAsType(source, R.id.repay_et_bankInfo, "field 'repayEtBankInfo'", EditText.class);
    target.repayTvCardHolder = Utils.findRequiredViewAsType(source, R.id.repay_tv_cardHolder, "field 'repayTvCardHolder'", TextView.class);
    target.repayEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.repay_et_phoneNumber, "field 'repayEtPhoneNumber'", EditText.class);
    target.repayEtValidateCode = Utils.findRequiredViewAsType(source, R.id.repay_et_validateCode, "field 'repayEtValidateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.repay_tv_getValidateCode, "field 'repayTvGetValidateCode' and method 'onViewClicked'");
    target.repayTvGetValidateCode = Utils.castView(view, R.id.repay_tv_getValidateCode, "field 'repayTvGetValidateCode'", TextView.class);
    repayTvGetValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repay_tv_commit, "field 'repayTvCommit' and method 'onViewClicked'");
    target.repayTvCommit = Utils.castView(view, R.id.repay_tv_commit, "field 'repayTvCommit'", TextView.class);
    repayTvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound as a field only, with no click handling.
    target.repayTypeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.repay_type_refreshLayout, "field 'repayTypeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.repayTvRepayMoney = null;
    target.repayEtBankInfo = null;
    target.repayTvCardHolder = null;
    target.repayEtPhoneNumber = null;
    target.repayEtValidateCode = null;
    target.repayTvGetValidateCode = null;
    target.repayTvCommit = null;
    target.repayTypeRefreshLayout = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    repayTvGetValidateCodeView.setOnClickListener(null);
    repayTvGetValidateCodeView = null;
    repayTvCommitView.setOnClickListener(null);
    repayTvCommitView = null;

    this.target = null;
  }
}
