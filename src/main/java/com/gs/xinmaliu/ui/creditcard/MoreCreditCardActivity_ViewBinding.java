/*
 * Assigns the back button, title, four tab labels, product list and refresh layout of the
 * more-credit-card activity from a root view, and sets them back to null on unbind. Every id must
 * be found with the right class or the constructor throws, and unbind may run only once per
 * binding.
 */
package com.gs.xinmaliu.ui.creditcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreCreditCardActivity_ViewBinding<T extends MoreCreditCardActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MoreCreditCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or its view has a different class.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mostPopular = Utils.findRequiredViewAsType(source, R.id.most_popular, "field 'mostPopular'", TextView.class);
    target.lowestInterestRate = Utils.findRequiredViewAsType(source, R.id.lowest_interest_rate, "field 'lowestInterestRate'", TextView.class);
    target.fastestLoan = Utils.findRequiredViewAsType(source, R.id.fastest_loan, "field 'fastestLoan'", TextView.class);
    target.highestPassRate = Utils.findRequiredViewAsType(source, R.id.highest_pass_rate, "field 'highestPassRate'", TextView.class);
    target.cardRecycle = Utils.findRequiredViewAsType(source, R.id.card_recycle, "field 'cardRecycle'", RecyclerView.class);
    // The view at card_refreshLayout must be a SmartRefreshLayout or a subclass of it for the
    // class check to pass.
    target.cardRefreshLayout = Utils.findRequiredViewAsType(source, R.id.card_refreshLayout, "field 'cardRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is nulled at the end, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.mostPopular = null;
    target.lowestInterestRate = null;
    target.fastestLoan = null;
    target.highestPassRate = null;
    target.cardRecycle = null;
    target.cardRefreshLayout = null;

    this.target = null;
  }
}
