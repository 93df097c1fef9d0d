/*
 * Looks up each view a bind-card screen needs in a given root view and stores it in the matching
 * field of the target activity, then sets those fields back to null on unbind. The constructor
 * must run first, on the UI thread, with a root that holds every listed id. After that, unbind may
 * be called once, and the binding then holds no target. Both methods list the fields in the same
 * order, so a field added to one needs the same entry in the other.
 */
package com.gs.xinmaliu.ui.bindcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.view.textview.AutoSizeTextView;

/**
 * The type parameter lets this binding serve the activity or any subclass of it, since every field
 * is assigned through the target reference.
 */
public class BindCardActivity_ViewBinding<T extends BindCardActivity> implements Unbinder {
  /**
   * Kept only so unbind can reach the same activity; null means the bindings are already cleared.
   */
  protected T target;

  /**
   * Each lookup is required: Utils.findRequiredViewAsType throws IllegalStateException when the id
   * is absent from source or the view is not of the stated class, and the quoted field text goes
   * into that error message. A layout missing any id therefore fails here, not later as a null
   * field.
   */
  @UiThread
  public BindCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewLine keeps the plain View type, so no class check is made for it.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.openBankDesc = Utils.findRequiredViewAsType(source, R.id.open_bank_desc, "field 'openBankDesc'", TextView.class);
    target.myBankIvBankLogo = Utils.findRequiredViewAsType(source, R.id.my_bank_iv_bankLogo, "field 'myBankIvBankLogo'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.arrow_icon, "field 'arrowIcon'", ImageView.class);
    target.bankCl = Utils.findRequiredViewAsType(source, R.id.bank_cl, "field 'bankCl'", ConstraintLayout.class);
    target.bankAccountEd = Utils.findRequiredViewAsType(source, R.id.bank_account_ed, "field 'bankAccountEd'", EditText.class);
    target.prePhoneEd = Utils.findRequiredViewAsType(source, R.id.pre_phone_ed, "field 'prePhoneEd'", EditText.class);
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.versionNameTv, "field 'versionNameTv'", TextView.class);
    target.verificationCodeEd = Utils.findRequiredViewAsType(source, R.id.verification_code_ed, "field 'verificationCodeEd'", EditText.class);
    target.getValidateCodeTv = Utils.findRequiredViewAsType(source, R.id.getValidateCode_tv, "field 'getValidateCodeTv'", TextView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.bindLl = Utils.findRequiredViewAsType(source, R.id.bind_ll, "field 'bindLl'", LinearLayout.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bank_icon, "field 'bankIcon'", ImageView.class);
    target.bindBankName = Utils.findRequiredViewAsType(source, R.id.bind_bank_name, "field 'bindBankName'", TextView.class);
    target.getMoneyBtn = Utils.findRequiredViewAsType(source, R.id.get_money_btn, "field 'getMoneyBtn'", Button.class);
    target.haveBindNoticeTv = Utils.findRequiredViewAsType(source, R.id.have_bind_notice_tv, "field 'haveBindNoticeTv'", TextView.class);
    target.completeBindLl = Utils.findRequiredViewAsType(source, R.id.complete_bind_ll, "field 'completeBindLl'", LinearLayout.class);
    // bindBankAccount is checked against the project's AutoSizeTextView, so the layout must use
    // that class at this id, not a plain TextView.
    target.bindBankAccount = Utils.findRequiredViewAsType(source, R.id.bind_bank_account, "field 'bindBankAccount'", AutoSizeTextView.class);
    target.confirmBankInfoNotice = Utils.findRequiredViewAsType(source, R.id.confirm_bank_info_notice, "field 'confirmBankInfoNotice'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, as CallSuper requires, or these
   * fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field drops the activity's references to the view tree, so the views can
    // be collected even while the activity object is still held.
    target.ivFinish = null;
    target.tvMenu = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.titleBar = null;
    target.openBankDesc = null;
    target.myBankIvBankLogo = null;
    target.bankName = null;
    target.arrowIcon = null;
    target.bankCl = null;
    target.bankAccountEd = null;
    target.prePhoneEd = null;
    target.versionNameTv = null;
    target.verificationCodeEd = null;
    target.getValidateCodeTv = null;
    target.btnCommit = null;
    target.bindLl = null;
    target.bankIcon = null;
    target.bindBankName = null;
    target.getMoneyBtn = null;
    target.haveBindNoticeTv = null;
    target.completeBindLl = null;
    target.bindBankAccount = null;
    target.confirmBankInfoNotice = null;

    // Clearing the target last is what makes any later call hit the check above.
    this.target = null;
  }
}
