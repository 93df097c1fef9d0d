/*
 * Connects FaceIdConfirmActivity to its layout. The constructor finds each required view in
 * source, casts it to the field's type and stores it on target. It also gives the close icon, both
 * edit icons and the commit button click listeners that forward to target.clickEvent. Those four
 * views are kept here so that unbind can remove their listeners; unbind then clears the target's
 * view fields and drops target, so it can be called only once.
 */
package com.gs.xinmaliu.ui.information.faceid;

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

public class FaceIdConfirmActivity_ViewBinding<T extends FaceIdConfirmActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the click listener set on this view.
   */
  private View ivFinishView;

  private View faceIdConfirmIvNameEditView;

  private View faceIdConfirmIvNumberEditView;

  private View faceIdConfirmTvCommitView;

  @UiThread
  public FaceIdConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the layout lacks this id; the description string names the field and the
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener ignores taps that arrive right after one has been handled, so a
    // fast double tap does not run clickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Views without click handlers are found and cast in one call and are not kept in this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.faceIdConfirmEtName = Utils.findRequiredViewAsType(source, R.id.face_id_confirm_et_name, "field 'faceIdConfirmEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.face_id_confirm_iv_nameEdit, "field 'faceIdConfirmIvNameEdit' and method 'clickEvent'");
    target.faceIdConfirmIvNameEdit = Utils.castView(view, R.id.face_id_confirm_iv_nameEdit, "field 'faceIdConfirmIvNameEdit'", ImageView.class);
    faceIdConfirmIvNameEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.faceIdConfirmEtNumber = Utils.findRequiredViewAsType(source, R.id.face_id_confirm_et_number, "field 'faceIdConfirmEtNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.face_id_confirm_iv_numberEdit, "field 'faceIdConfirmIvNumberEdit' and method 'clickEvent'");
    target.faceIdConfirmIvNumberEdit = Utils.castView(view, R.id.face_id_confirm_iv_numberEdit, "field 'faceIdConfirmIvNumberEdit'", ImageView.class);
    faceIdConfirmIvNumberEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_id_confirm_tv_commit, "field 'faceIdConfirmTvCommit' and method 'clickEvent'");
    target.faceIdConfirmTvCommit = Utils.castView(view, R.id.face_id_confirm_tv_commit, "field 'faceIdConfirmTvCommit'", TextView.class);
    faceIdConfirmTvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.faceIdConfirmEtName = null;
    target.faceIdConfirmIvNameEdit = null;
    target.faceIdConfirmEtNumber = null;
    target.faceIdConfirmIvNumberEdit = null;
    target.faceIdConfirmTvCommit = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    faceIdConfirmIvNameEditView.setOnClickListener(null);
    faceIdConfirmIvNameEditView = null;
    faceIdConfirmIvNumberEditView.setOnClickListener(null);
    faceIdConfirmIvNumberEditView = null;
    faceIdConfirmTvCommitView.setOnClickListener(null);
    faceIdConfirmTvCommitView = null;

    this.target = null;
  }
}
