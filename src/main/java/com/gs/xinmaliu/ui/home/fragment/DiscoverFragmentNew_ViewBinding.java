/*
 * Connects the Discover fragment's back icon, title text and content container fields to views
 * found by id in the given root. A lookup fails with a message naming the field if a view is
 * missing or of the wrong type. unbind nulls the three fields and then the target, so calling it
 * twice throws.
 */
package com.gs.xinmaliu.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

public class DiscoverFragmentNew_ViewBinding<T extends DiscoverFragmentNew> implements Unbinder {
  protected T target;

  @UiThread
  public DiscoverFragmentNew_ViewBinding(T target, View source) {
    this.target = target;

    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    // Once contentFl is null, setUserVisibleHint and changeView skip their work after the view is
    // gone.
    target.contentFl = null;

    this.target = null;
  }
}
