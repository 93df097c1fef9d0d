package com.gs.xinmaliu.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;

/**
 * Binds SignSuccessActivity's fields and wires four clickable views to its onViewClicked, which
 * switches on the view id. The close icon and the save and copy texts are stored both as activity
 * fields and as private references. bt_look_loan gets only a listener and a private reference.
 * unbind clears the activity fields, removes all four listeners and then releases target, so it
 * may be called only once.
 */
public class SignSuccessActivity_ViewBinding<T extends SignSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the four clicked views, kept so unbind can remove their listeners.
   */
  private View ivFinishView;

  private View tvSaveCodeView;

  private View tvCopyNameView;

  private View btLookLoanView;

  @UiThread
  public SignSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Every listener below forwards to the same onViewClicked. The debouncing wrapper ignores a
    // repeat click until the main thread has handled the previous one, so one tap on save does not
    // start two permission requests.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_code, "field 'tvSaveCode' and method 'onViewClicked'");
    target.tvSaveCode = Utils.castView(view, R.id.tv_save_code, "field 'tvSaveCode'", TextView.class);
    tvSaveCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_name, "field 'tvCopyName' and method 'onViewClicked'");
    target.tvCopyName = Utils.castView(view, R.id.tv_copy_name, "field 'tvCopyName'", TextView.class);
    tvCopyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is bound for bt_look_loan, so the description names only the method. The view is
    // still required, and a missing id throws.
    view = Utils.findRequiredView(source, R.id.bt_look_loan, "method 'onViewClicked'");
    btLookLoanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivFinish = null;
    target.tvTitle = null;
    target.tvSaveCode = null;
    target.tvCopyName = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvSaveCodeView.setOnClickListener(null);
    tvSaveCodeView = null;
    tvCopyNameView.setOnClickListener(null);
    tvCopyNameView = null;
    // bt_look_loan has no field to clear, but its listener holds the activity, so it is removed
    // like the others.
    btLookLoanView.setOnClickListener(null);
    btLookLoanView = null;

    this.target = null;
  }
}
