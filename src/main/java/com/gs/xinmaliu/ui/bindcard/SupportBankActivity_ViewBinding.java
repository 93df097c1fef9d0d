/*
 * Fills the back button, title and grid fields of the support-bank activity from a root view, and
 * nulls them on unbind, which throws if called a second time.
 */
package com.gs.xinmaliu.ui.bindcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class SupportBankActivity_ViewBinding<T extends SupportBankActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SupportBankActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view has another class.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.supportBankRecycle = Utils.findRequiredViewAsType(source, R.id.support_bank_recycle, "field 'supportBankRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.supportBankRecycle = null;

    // Clearing target makes a repeated unbind fail the check above.
    this.target = null;
  }
}
