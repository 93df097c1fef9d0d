/*
 * Binds FaceIdPromptActivity's close icon and title. Taps on the close icon are forwarded to
 * target.clickEvent through a debouncing listener. unbind clears both fields, detaches that
 * listener and drops target, so a second unbind throws IllegalStateException.
 */
package com.gs.xinmaliu.ui.information.faceid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class FaceIdPromptActivity_ViewBinding<T extends FaceIdPromptActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the close icon's listener.
   */
  private View ivFinishView;

  @UiThread
  public FaceIdPromptActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The title has no click handler, so it is found and cast but not kept in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    this.target = null;
  }
}
