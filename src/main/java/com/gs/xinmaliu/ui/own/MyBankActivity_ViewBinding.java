/*
 * Connects MyBankActivity's view fields to the views in its inflated layout and routes taps on the
 * back icon to clickEvent. The constructor looks up each required id in source and fails with a
 * message naming the field when an id is absent or the view has the wrong type. unbind reverses
 * this by nulling the fields and detaching the listener, and it can run only once.
 */
package com.gs.xinmaliu.ui.own;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class MyBankActivity_ViewBinding<T extends MyBankActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View ivFinishView;

  @UiThread
  public MyBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap on
    // the back icon reaches clickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.myBankIvBankLogo = Utils.findRequiredViewAsType(source, R.id.my_bank_iv_bankLogo, "field 'myBankIvBankLogo'", ImageView.class);
    target.myBankTvBankName = Utils.findRequiredViewAsType(source, R.id.my_bank_tv_bankName, "field 'myBankTvBankName'", TextView.class);
    target.myBankTvBankCard = Utils.findRequiredViewAsType(source, R.id.my_bank_tv_bankCard, "field 'myBankTvBankCard'", TextView.class);
    target.myBankLinBind = Utils.findRequiredViewAsType(source, R.id.my_bank_lin_bind, "field 'myBankLinBind'", LinearLayout.class);
    target.myBankFrameUnbind = Utils.findRequiredViewAsType(source, R.id.my_bank_frame_unbind, "field 'myBankFrameUnbind'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.ivFinish = null;
    target.tvTitle = null;
    target.myBankIvBankLogo = null;
    target.myBankTvBankName = null;
    target.myBankTvBankCard = null;
    target.myBankLinBind = null;
    target.myBankFrameUnbind = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    this.target = null;
  }
}
