/*
 * Wires RepayTypeActivity's fields to its layout views and sends clicks on seven of them to
 * onViewClicked. Each clickable view is found once, cast into its field and kept in a matching ref
 * field. It is then given a DebouncingOnClickListener. unbind nulls every field, detaches those
 * seven listeners and drops the target; after that a second unbind throws IllegalStateException.
 */
package com.gs.xinmaliu.ui.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RepayTypeActivity_ViewBinding<T extends RepayTypeActivity> implements Unbinder {
  /**
   * Held until unbind; its null value is the marker the unbind guard checks.
   */
  protected T target;

  /**
   * The refs keep the clickable views reachable after the target's fields are nulled, so unbind
   * can still remove their listeners.
   */
  private View ivFinishViewRef;
  private View repayTypeCbBankViewRef;
  private View repayTypeRelBankCardViewRef;
  private View repayTypeLinMorePayTypeViewRef;
  private View repayTypeCbZfbViewRef;
  private View repayTypeRelZfbViewRef;
  private View repayTypeTvCommitViewRef;

  @UiThread
  public RepayTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found as a plain View, then cast into the field
    // and stored as its ref.
    View view;
    // The description names both the field and the method, so an error on a missing view points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishViewRef = view;
    // The debouncing listener filters rapid repeated taps, so a double tap on commit does not
    // start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable id calls the same method, which switches on the view id to pick the
        // action.
        target.onViewClicked(clicked);
      }
    });
    // The text and image views from here on are bound only, with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.repayTypeTvPayName = Utils.findRequiredViewAsType(source, R.id.repay_type_tv_payName, "field 'repayTypeTvPayName'", TextView.class);
    target.repayTypeTvLoanMoney = Utils.findRequiredViewAsType(source, R.id.repay_type_tv_loanMoney, "field 'repayTypeTvLoanMoney'", TextView.class);
    target.repayTypeIvBankLogo = Utils.findRequiredViewAsType(source, R.id.repay_type_iv_bankLogo, "field 'repayTypeIvBankLogo'", ImageView.class);
    target.repayTypeTvBankName = Utils.findRequiredViewAsType(source, R.id.repay_type_tv_bankName, "field 'repayTypeTvBankName'", TextView.class);
    target.repayTypeTvBankNumber = Utils.findRequiredViewAsType(source, R.id.repay_type_tv_bankNumber, "field 'repayTypeTvBankNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repay_type_cb_bank, "field 'repayTypeCbBank' and method 'onViewClicked'");
    target.repayTypeCbBank = Utils.castView(view, R.id.repay_type_cb_bank, "field 'repayTypeCbBank'", CheckBox.class);
    repayTypeCbBankViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.repay_type_rel_bankCard, "field 'repayTypeRelBankCard' and method 'onViewClicked'");
    target.repayTypeRelBankCard = Utils.castView(view, R.id.repay_type_rel_bankCard, "field 'repayTypeRelBankCard'", RelativeLayout.class);
    repayTypeRelBankCardViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.repay_type_lin_morePayType, "field 'repayTypeLinMorePayType' and method 'onViewClicked'");
    target.repayTypeLinMorePayType = Utils.castView(view, R.id.repay_type_lin_morePayType, "field 'repayTypeLinMorePayType'", LinearLayout.class);
    repayTypeLinMorePayTypeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.repay_type_cb_zfb, "field 'repayTypeCbZfb' and method 'onViewClicked'");
    target.repayTypeCbZfb = Utils.castView(view, R.id.repay_type_cb_zfb, "field 'repayTypeCbZfb'", CheckBox.class);
    repayTypeCbZfbViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.repay_type_rel_zfb, "field 'repayTypeRelZfb' and method 'onViewClicked'");
    target.repayTypeRelZfb = Utils.castView(view, R.id.repay_type_rel_zfb, "field 'repayTypeRelZfb'", RelativeLayout.class);
    repayTypeRelZfbViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.repay_type_tv_commit, "field 'repayTypeTvCommit' and method 'onViewClicked'");
    target.repayTypeTvCommit = Utils.castView(view, R.id.repay_type_tv_commit, "field 'repayTypeTvCommit'", TextView.class);
    repayTypeTvCommitViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The refresh layout is bound only; no listener is attached to it here.
    target.repayTypeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.repay_type_refreshLayout, "field 'repayTypeRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Prevents a second unbind, which would otherwise hit the already nulled refs below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.repayTypeTvPayName = null;
    target.repayTypeTvLoanMoney = null;
    target.repayTypeIvBankLogo = null;
    target.repayTypeTvBankName = null;
    target.repayTypeTvBankNumber = null;
    target.repayTypeCbBank = null;
    target.repayTypeRelBankCard = null;
    target.repayTypeLinMorePayType = null;
    target.repayTypeCbZfb = null;
    target.repayTypeRelZfb = null;
    target.repayTypeTvCommit = null;
    target.repayTypeRefreshLayout = null;

    // Each listener is removed before its ref is nulled, because calling through a null ref would
    // throw.
    ivFinishViewRef.setOnClickListener(null);
    ivFinishViewRef = null;
    repayTypeCbBankViewRef.setOnClickListener(null);
    repayTypeCbBankViewRef = null;
    repayTypeRelBankCardViewRef.setOnClickListener(null);
    repayTypeRelBankCardViewRef = null;
    repayTypeLinMorePayTypeViewRef.setOnClickListener(null);
    repayTypeLinMorePayTypeViewRef = null;
    repayTypeCbZfbViewRef.setOnClickListener(null);
    repayTypeCbZfbViewRef = null;
    repayTypeRelZfbViewRef.setOnClickListener(null);
    repayTypeRelZfbViewRef = null;
    repayTypeTvCommitViewRef.setOnClickListener(null);
    repayTypeTvCommitViewRef = null;

    // Cleared last, so the guard at the top of unbind catches any later call.
    this.target = null;
  }
}
