/*
 * Binds the account page's views into fields of the target fragment and routes clicks on eight
 * views to its onViewClicked handler. Six clickable views get both a field and a listener, the
 * wechat and feedback entries get only a listener, and four views get only a field. Every
 * clickable view is also held in a private field so unbind can remove its listener after nulling
 * the target's fields. unbind works once per binding and throws if called again.
 */
package com.gs.xinmaliu.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OwnFragment_ViewBinding<T extends OwnFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each of these private View fields holds one clickable view so its listener can be detached,
   * including the two views that have no field on the target.
   */
  private View ownFragmentLinLoanListView;

  private View ownFragmentLinAuthView;

  private View ownFragmentLinVoucherView;

  private View ownFragmentRelMyBankCardView;

  private View ownFragmentRelHelpCenterView;

  private View ownFragmentRelMoreSettingView;

  private View ownFragmentRelMywechatView;

  private View ownFragmentRelFeedbacksView;

  @UiThread
  public OwnFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the field, if the id is missing from source or the view has
    // another type.
    target.ownFragmentTvUserName = Utils.findRequiredViewAsType(source, R.id.own_fragment_tv_userName, "field 'ownFragmentTvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.own_fragment_lin_loanList, "field 'ownFragmentLinLoanList' and method 'onViewClicked'");
    target.ownFragmentLinLoanList = Utils.castView(view, R.id.own_fragment_lin_loanList, "field 'ownFragmentLinLoanList'", LinearLayout.class);
    ownFragmentLinLoanListView = view;
    // All eight listeners call the same handler with the clicked view, which then switches on its
    // id; each one drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_fragment_lin_auth, "field 'ownFragmentLinAuth' and method 'onViewClicked'");
    target.ownFragmentLinAuth = Utils.castView(view, R.id.own_fragment_lin_auth, "field 'ownFragmentLinAuth'", LinearLayout.class);
    ownFragmentLinAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_fragment_lin_voucher, "field 'ownFragmentLinVoucher' and method 'onViewClicked'");
    target.ownFragmentLinVoucher = Utils.castView(view, R.id.own_fragment_lin_voucher, "field 'ownFragmentLinVoucher'", LinearLayout.class);
    ownFragmentLinVoucherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_fragment_rel_myBankCard, "field 'ownFragmentRelMyBankCard' and method 'onViewClicked'");
    target.ownFragmentRelMyBankCard = Utils.castView(view, R.id.own_fragment_rel_myBankCard, "field 'ownFragmentRelMyBankCard'", RelativeLayout.class);
    ownFragmentRelMyBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_fragment_rel_helpCenter, "field 'ownFragmentRelHelpCenter' and method 'onViewClicked'");
    target.ownFragmentRelHelpCenter = Utils.castView(view, R.id.own_fragment_rel_helpCenter, "field 'ownFragmentRelHelpCenter'", RelativeLayout.class);
    ownFragmentRelHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_fragment_rel_moreSetting, "field 'ownFragmentRelMoreSetting' and method 'onViewClicked'");
    target.ownFragmentRelMoreSetting = Utils.castView(view, R.id.own_fragment_rel_moreSetting, "field 'ownFragmentRelMoreSetting'", RelativeLayout.class);
    ownFragmentRelMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Version row, refresh layout and version label are bound as fields only, so clicks on them do
    // nothing.
    target.ownFragmentRelVersion = Utils.findRequiredViewAsType(source, R.id.own_fragment_rel_version, "field 'ownFragmentRelVersion'", RelativeLayout.class);
    target.ownFragmentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.own_fragment_refreshLayout, "field 'ownFragmentRefreshLayout'", SmartRefreshLayout.class);
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.versionNameTv, "field 'versionNameTv'", TextView.class);
    // The description names only the method because no target field holds this view.
    view = Utils.findRequiredView(source, R.id.own_fragment_rel_mywechat, "method 'onViewClicked'");
    ownFragmentRelMywechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.own_fragment_rel_feedbacks, "method 'onViewClicked'");
    ownFragmentRelFeedbacksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the target's fields so the fragment no longer refers to the destroyed view tree.
    target.ownFragmentTvUserName = null;
    target.ownFragmentLinLoanList = null;
    target.ownFragmentLinAuth = null;
    target.ownFragmentLinVoucher = null;
    target.ownFragmentRelMyBankCard = null;
    target.ownFragmentRelHelpCenter = null;
    target.ownFragmentRelMoreSetting = null;
    target.ownFragmentRelVersion = null;
    target.ownFragmentRefreshLayout = null;
    target.versionNameTv = null;

    // Clearing each listener frees the anonymous object that captures the target, so the views no
    // longer keep the fragment reachable.
    ownFragmentLinLoanListView.setOnClickListener(null);
    ownFragmentLinLoanListView = null;
    ownFragmentLinAuthView.setOnClickListener(null);
    ownFragmentLinAuthView = null;
    ownFragmentLinVoucherView.setOnClickListener(null);
    ownFragmentLinVoucherView = null;
    ownFragmentRelMyBankCardView.setOnClickListener(null);
    ownFragmentRelMyBankCardView = null;
    ownFragmentRelHelpCenterView.setOnClickListener(null);
    ownFragmentRelHelpCenterView = null;
    ownFragmentRelMoreSettingView.setOnClickListener(null);
    ownFragmentRelMoreSettingView = null;
    ownFragmentRelMywechatView.setOnClickListener(null);
    ownFragmentRelMywechatView = null;
    ownFragmentRelFeedbacksView.setOnClickListener(null);
    ownFragmentRelFeedbacksView = null;

    this.target = null;
  }
}
