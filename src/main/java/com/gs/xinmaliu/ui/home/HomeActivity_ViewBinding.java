/*
 * Fills HomeActivity's six view fields from a root view by id, and clears them again on unbind, as
 * ButterKnife's Unbinder contract requires.
 */
package com.gs.xinmaliu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.view.scrollview.NoScrollViewPager;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * The activity whose fields are bound; null after unbind.
   */
  protected T target;

  @UiThread
  public HomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, so
    // construction fails and no field is left null.
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", NoScrollViewPager.class);
    target.homeRbMain = Utils.findRequiredViewAsType(source, R.id.home_rb_main, "field 'homeRbMain'", RadioButton.class);
    target.homeRbDiscover = Utils.findRequiredViewAsType(source, R.id.home_rb_discover, "field 'homeRbDiscover'", RadioButton.class);
    target.homeRbActive = Utils.findRequiredViewAsType(source, R.id.home_rb_active, "field 'homeRbActive'", RadioButton.class);
    target.homeRbOwn = Utils.findRequiredViewAsType(source, R.id.home_rb_own, "field 'homeRbOwn'", RadioButton.class);
    target.homeRg = Utils.findRequiredViewAsType(source, R.id.home_rg, "field 'homeRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeViewpager = null;
    target.homeRbMain = null;
    target.homeRbDiscover = null;
    target.homeRbActive = null;
    target.homeRbOwn = null;
    target.homeRg = null;

    // Dropping the reference marks this binding as cleared and releases the activity.
    this.target = null;
  }
}
