package com.gs.xinmaliu.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

/**
 * Connects InformationActivity's view fields to the views in its layout and routes clicks on the
 * close icon to clickEvent. The constructor looks up each required view by id and casts it to the
 * field's type. unbind later clears every field and the one listener. The binding must be built
 * from the activity's root view before any bound field is read, and unbind can run only once.
 */
public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, which marks the bindings as released.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the close icon.
   */
  private View ivFinishView;

  @UiThread
  public InformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the one
    // just handled, so a rapid double tap does not step back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // The remaining views get no listeners. findRequiredViewAsType both finds and casts each view,
    // and throws if either step fails.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.informationIvStep1 = Utils.findRequiredViewAsType(source, R.id.information_iv_step1, "field 'informationIvStep1'", ImageView.class);
    target.informationTvStep1Number = Utils.findRequiredViewAsType(source, R.id.information_tv_step1_number, "field 'informationTvStep1Number'", TextView.class);
    target.informationIvStep2 = Utils.findRequiredViewAsType(source, R.id.information_iv_step2, "field 'informationIvStep2'", ImageView.class);
    target.informationTvStep2Number = Utils.findRequiredViewAsType(source, R.id.information_tv_step2_number, "field 'informationTvStep2Number'", TextView.class);
    target.informationIvStep3 = Utils.findRequiredViewAsType(source, R.id.information_iv_step3, "field 'informationIvStep3'", ImageView.class);
    target.informationTvStep3Number = Utils.findRequiredViewAsType(source, R.id.information_tv_step3_number, "field 'informationTvStep3Number'", TextView.class);
    target.informationTvStep1 = Utils.findRequiredViewAsType(source, R.id.information_tv_step1, "field 'informationTvStep1'", TextView.class);
    target.informationTvStep2 = Utils.findRequiredViewAsType(source, R.id.information_tv_step2, "field 'informationTvStep2'", TextView.class);
    target.informationTvStep3 = Utils.findRequiredViewAsType(source, R.id.information_tv_step3, "field 'informationTvStep3'", TextView.class);
    target.informationFragment = Utils.findRequiredViewAsType(source, R.id.information_fragment, "field 'informationFragment'", FrameLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivFinish = null;
    target.tvTitle = null;
    target.informationIvStep1 = null;
    target.informationTvStep1Number = null;
    target.informationIvStep2 = null;
    target.informationTvStep2Number = null;
    target.informationIvStep3 = null;
    target.informationTvStep3Number = null;
    target.informationTvStep1 = null;
    target.informationTvStep2 = null;
    target.informationTvStep3 = null;
    target.informationFragment = null;
    target.tvMenu = null;

    // Removing the listener drops the view's reference back to the activity, which the anonymous
    // listener holds.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    this.target = null;
  }
}
