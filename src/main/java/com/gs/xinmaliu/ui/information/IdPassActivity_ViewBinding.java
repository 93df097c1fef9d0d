/*
 * Binds the identity-verification screen's views to an IdPassActivity's fields and sends clicks on
 * the back arrow to its clickEvent. The constructor looks up and casts each view by id. Only the
 * back arrow gets a listener, so only its view is kept here for unbind to detach. unbind nulls the
 * fields, removes that listener and clears target, and throws if it is called again.
 */
package com.gs.xinmaliu.ui.information;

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

public class IdPassActivity_ViewBinding<T extends IdPassActivity> implements Unbinder {
  protected T target;

  private View ivFinishView;

  @UiThread
  public IdPassActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This throws if the layout has no view with this id, or if the view found there is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // The debouncing listener reaches clickEvent once for a burst of rapid taps. Because it
    // captures target, it has to be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The remaining views are only looked up and cast, with no listener, so nothing beyond the
    // target's own field is kept for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.idPassEtRealName = Utils.findRequiredViewAsType(source, R.id.id_pass_et_realName, "field 'idPassEtRealName'", EditText.class);
    target.idPassEtIdCard = Utils.findRequiredViewAsType(source, R.id.id_pass_et_idCard, "field 'idPassEtIdCard'", EditText.class);
    target.idPassIvIdPass = Utils.findRequiredViewAsType(source, R.id.id_pass_iv_idPass, "field 'idPassIvIdPass'", ImageView.class);
    target.idPassIvFacePass = Utils.findRequiredViewAsType(source, R.id.id_pass_iv_facePass, "field 'idPassIvFacePass'", ImageView.class);
    target.loginRefreshLayout = Utils.findRequiredViewAsType(source, R.id.login_refreshLayout, "field 'loginRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.idPassEtRealName = null;
    target.idPassEtIdCard = null;
    target.idPassIvIdPass = null;
    target.idPassIvFacePass = null;
    target.loginRefreshLayout = null;

    // The listener is detached before the view reference is dropped, so the view no longer leads
    // back to the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    this.target = null;
  }
}
