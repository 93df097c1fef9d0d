/*
 * Binds the RepayResultActivity's views into its fields and releases them again. The constructor
 * looks up each id under the source view and assigns it to the matching field. It fails there if a
 * required view is missing or has the wrong type. unbind nulls the same fields and then drops the
 * target, so a second unbind call throws.
 */
package com.gs.xinmaliu.ui.repay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class RepayResultActivity_ViewBinding<T extends RepayResultActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the bindings as
   * already cleared.
   */
  protected T target;

  @UiThread
  public RepayResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewLine is bound as a plain View with no cast, so any view type under that id is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.statusIcon = Utils.findRequiredViewAsType(source, R.id.status_icon, "field 'statusIcon'", ImageView.class);
    target.statusDesc = Utils.findRequiredViewAsType(source, R.id.status_desc, "field 'statusDesc'", TextView.class);
    target.statusContentDesc = Utils.findRequiredViewAsType(source, R.id.status_content_desc, "field 'statusContentDesc'", TextView.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
    target.retryRepay = Utils.findRequiredViewAsType(source, R.id.retry_repay, "field 'retryRepay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields of an activity
    // that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvMenu = null;
    target.ivShare = null;
    target.tvTitle = null;
    target.viewLine = null;
    target.titleBar = null;
    target.statusIcon = null;
    target.statusDesc = null;
    target.statusContentDesc = null;
    target.sureBtn = null;
    target.retryRepay = null;

    // Cleared last, so the guard above fires on any later unbind call.
    this.target = null;
  }
}
