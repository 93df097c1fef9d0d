/*
 * Binds LoginActivity's views and its click handler in the Butter Knife style. The constructor
 * looks up twelve views under the given source view and stores them in the activity's fields. For
 * six of them it also keeps the view and attaches a debouncing listener that forwards to
 * clickEvent. unbind reverses both steps: it nulls every field on the activity, detaches each
 * listener and drops its own references, so a second unbind throws.
 */
package com.gs.xinmaliu.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivFinishView;
  private View loginTvGetValidateCodeView;
  private View loginTvProtocolView;
  private View loginBtnCommitView;
  private View loginRefreshLayoutView;
  private View loginIvImageValidateCodeView;


  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener drops a click that arrives before its reset has run, so a quick
    // double tap calls clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loginEtUserName = Utils.findRequiredViewAsType(source, R.id.login_et_userName, "field 'loginEtUserName'", EditText.class);
    target.loginEtValidateCode = Utils.findRequiredViewAsType(source, R.id.login_et_validateCode, "field 'loginEtValidateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_getValidateCode, "field 'loginTvGetValidateCode' and method 'clickEvent'");
    target.loginTvGetValidateCode = Utils.castView(view, R.id.login_tv_getValidateCode, "field 'loginTvGetValidateCode'", TextView.class);
    loginTvGetValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.loginCbProtocol = Utils.findRequiredViewAsType(source, R.id.login_cb_protocol, "field 'loginCbProtocol'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_tv_protocol, "field 'loginTvProtocol' and method 'clickEvent'");
    target.loginTvProtocol = Utils.castView(view, R.id.login_tv_protocol, "field 'loginTvProtocol'", TextView.class);
    loginTvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_commit, "field 'loginBtnCommit' and method 'clickEvent'");
    target.loginBtnCommit = Utils.castView(view, R.id.login_btn_commit, "field 'loginBtnCommit'", Button.class);
    loginBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_refreshLayout, "field 'loginRefreshLayout' and method 'clickEvent'");
    target.loginRefreshLayout = Utils.castView(view, R.id.login_refreshLayout, "field 'loginRefreshLayout'", SmartRefreshLayout.class);
    loginRefreshLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.loginEtImageValidateCode = Utils.findRequiredViewAsType(source, R.id.login_et_imageValidateCode, "field 'loginEtImageValidateCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_iv_imageValidateCode, "field 'loginIvImageValidateCode' and method 'clickEvent'");
    target.loginIvImageValidateCode = Utils.castView(view, R.id.login_iv_imageValidateCode, "field 'loginIvImageValidateCode'", ImageView.class);
    loginIvImageValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.loginRelImageValidateCode = Utils.findRequiredViewAsType(source, R.id.login_rel_imageValidateCode, "field 'loginRelImageValidateCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's hold on its views, so the activity must not touch
    // them afterwards.
    target.ivFinish = null;
    target.tvTitle = null;
    target.loginEtUserName = null;
    target.loginEtValidateCode = null;
    target.loginTvGetValidateCode = null;
    target.loginCbProtocol = null;
    target.loginTvProtocol = null;
    target.loginBtnCommit = null;
    target.loginRefreshLayout = null;
    target.loginEtImageValidateCode = null;
    target.loginIvImageValidateCode = null;
    target.loginRelImageValidateCode = null;

    // Removing each listener drops that listener's reference to target.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    loginTvGetValidateCodeView.setOnClickListener(null);
    loginTvGetValidateCodeView = null;
    loginTvProtocolView.setOnClickListener(null);
    loginTvProtocolView = null;
    loginBtnCommitView.setOnClickListener(null);
    loginBtnCommitView = null;
    loginRefreshLayoutView.setOnClickListener(null);
    loginRefreshLayoutView = null;
    loginIvImageValidateCodeView.setOnClickListener(null);
    loginIvImageValidateCodeView = null;

    // Clearing target makes the check above throw on any later call.
    this.target = null;
  }
}
