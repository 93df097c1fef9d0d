/*
 * Binds MoreSettingActivity's layout to its fields and click handler, as a ButterKnife binding.
 * The constructor looks up each view in the source view and stores it in the target's fields. It
 * routes clicks on the four clickable views to clickEvent. unbind reverses this by clearing the
 * fields and detaching the listeners, and throws if it is called a second time.
 */
package com.gs.xinmaliu.ui.own;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class MoreSettingActivity_ViewBinding<T extends MoreSettingActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View ivFinishView;

  private View moreSettingBtnExitLoginView;

  private View checkVersionRlView;

  private View openPushRlView;

  @UiThread
  public MoreSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap reaches
    // clickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.moreSettingTvVersionCode = Utils.findRequiredViewAsType(source, R.id.more_setting_tv_versionCode, "field 'moreSettingTvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_setting_btn_exitLogin, "field 'moreSettingBtnExitLogin' and method 'clickEvent'");
    target.moreSettingBtnExitLogin = Utils.castView(view, R.id.more_setting_btn_exitLogin, "field 'moreSettingBtnExitLogin'", Button.class);
    moreSettingBtnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_version_rl, "field 'checkVersionRl' and method 'clickEvent'");
    target.checkVersionRl = Utils.castView(view, R.id.check_version_rl, "field 'checkVersionRl'", RelativeLayout.class);
    checkVersionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.openPush = Utils.findRequiredViewAsType(source, R.id.open_push, "field 'openPush'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_push_rl, "field 'openPushRl' and method 'clickEvent'");
    target.openPushRl = Utils.castView(view, R.id.open_push_rl, "field 'openPushRl'", RelativeLayout.class);
    openPushRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Views with no click handler are bound with findRequiredViewAsType, which looks up the view
    // and checks its type in one step.
    target.gestureTv = Utils.findRequiredViewAsType(source, R.id.gesture_tv, "field 'gestureTv'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    target.gestureRl = Utils.findRequiredViewAsType(source, R.id.gesture_rl, "field 'gestureRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.moreSettingTvVersionCode = null;
    target.moreSettingBtnExitLogin = null;
    target.checkVersionRl = null;
    target.openPush = null;
    target.openPushRl = null;
    target.gestureTv = null;
    target.switchBtn = null;
    target.gestureRl = null;

    // Listeners are detached before the references are dropped so that the views no longer call
    // into the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    moreSettingBtnExitLoginView.setOnClickListener(null);
    moreSettingBtnExitLoginView = null;
    checkVersionRlView.setOnClickListener(null);
    checkVersionRlView = null;
    openPushRlView.setOnClickListener(null);
    openPushRlView = null;

    this.target = null;
  }
}
