/*
 * Connects an AddOrModifyActivity to its layout: the constructor finds twenty-two views under the
 * given root and stores each one, cast to its widget type, in a field of the activity. unbind
 * later sets all of them back to null. No listeners are installed here, so unbind only drops
 * references. The constructor runs on the UI thread, and unbind may be called only once.
 */
package com.gs.xinmaliu.ui.loan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

/**
 * The type parameter lets a subclass of AddOrModifyActivity be bound through this class; only
 * target is stored.
 */
public class AddOrModifyActivity_ViewBinding<T extends AddOrModifyActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AddOrModifyActivity_ViewBinding(T target, View source) {
    // target is saved first so unbind can reach the same activity whose fields are filled below.
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing from source or the view is
    // not of the given class, so a layout change fails here at bind time instead of leaving a null
    // field.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field submitBtn is bound to the id summit_btn; renaming either one means changing this
    // line to match.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.summit_btn, "field 'submitBtn'", Button.class);
    target.platform = Utils.findRequiredViewAsType(source, R.id.platform, "field 'platform'", EditText.class);
    // Several form rows come as a value view, an ImageView and an enclosing RelativeLayout, each
    // bound on its own line.
    target.loanType = Utils.findRequiredViewAsType(source, R.id.loan_type, "field 'loanType'", TextView.class);
    target.loanTypeIv = Utils.findRequiredViewAsType(source, R.id.loan_type_iv, "field 'loanTypeIv'", ImageView.class);
    target.loanTypeRl = Utils.findRequiredViewAsType(source, R.id.loan_type_rl, "field 'loanTypeRl'", RelativeLayout.class);
    target.loanAmount = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'loanAmount'", EditText.class);
    target.loanAmountRl = Utils.findRequiredViewAsType(source, R.id.loan_amount_rl, "field 'loanAmountRl'", RelativeLayout.class);
    target.loanDate = Utils.findRequiredViewAsType(source, R.id.loan_date, "field 'loanDate'", TextView.class);
    target.loanDateIv = Utils.findRequiredViewAsType(source, R.id.loan_date_iv, "field 'loanDateIv'", ImageView.class);
    target.loanDateRl = Utils.findRequiredViewAsType(source, R.id.loan_date_rl, "field 'loanDateRl'", RelativeLayout.class);
    target.loanPeriods = Utils.findRequiredViewAsType(source, R.id.loan_periods, "field 'loanPeriods'", EditText.class);
    target.loanEachTerm = Utils.findRequiredViewAsType(source, R.id.loan_eachTerm, "field 'loanEachTerm'", TextView.class);
    target.loanEachTermIv = Utils.findRequiredViewAsType(source, R.id.loan_eachTerm_iv, "field 'loanEachTermIv'", ImageView.class);
    target.loanEachTermRl = Utils.findRequiredViewAsType(source, R.id.loan_eachTerm_rl, "field 'loanEachTermRl'", RelativeLayout.class);
    target.loanRate = Utils.findRequiredViewAsType(source, R.id.loan_rate, "field 'loanRate'", TextView.class);
    target.loanRateIv = Utils.findRequiredViewAsType(source, R.id.loan_rate_iv, "field 'loanRateIv'", ImageView.class);
    target.loanRateRl = Utils.findRequiredViewAsType(source, R.id.loan_rate_rl, "field 'loanRateRl'", RelativeLayout.class);
    target.loanRepayType = Utils.findRequiredViewAsType(source, R.id.loan_repay_type, "field 'loanRepayType'", TextView.class);
    target.loanRepayTypeIv = Utils.findRequiredViewAsType(source, R.id.loan_repay_type_iv, "field 'loanRepayTypeIv'", ImageView.class);
    target.loanRepayTypeRl = Utils.findRequiredViewAsType(source, R.id.loan_repay_type_rl, "field 'loanRepayTypeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is cleared here, in the same order; a field added there
    // must be cleared here as well.
    target.ivFinish = null;
    target.tvTitle = null;
    target.submitBtn = null;
    target.platform = null;
    target.loanType = null;
    target.loanTypeIv = null;
    target.loanTypeRl = null;
    target.loanAmount = null;
    target.loanAmountRl = null;
    target.loanDate = null;
    target.loanDateIv = null;
    target.loanDateRl = null;
    target.loanPeriods = null;
    target.loanEachTerm = null;
    target.loanEachTermIv = null;
    target.loanEachTermRl = null;
    target.loanRate = null;
    target.loanRateIv = null;
    target.loanRateRl = null;
    target.loanRepayType = null;
    target.loanRepayTypeIv = null;
    target.loanRepayTypeRl = null;

    // Dropping target last lets the null check above catch any further unbind.
    this.target = null;
  }
}
