/*
 * Binds the sign-complete screen's views to a SignCompleteActivity and wires three of them to its
 * onViewClicked method. The constructor finds each view by id under source and casts it into the
 * target field. For the save-code, copy-name and reload views it also keeps the view in a private
 * field and installs a debounced click listener. unbind nulls the target's fields, detaches those
 * three listeners through the kept views, and then drops the target; a second call throws.
 */
package com.gs.xinmaliu.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.gs.xinmaliu.R;

public class SignCompleteActivity_ViewBinding<T extends SignCompleteActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the two fields below.
   */
  private View tvSaveCodeView4;

  private View tvCopyNameView2;

  private View reloadView3;

  @UiThread
  public SignCompleteActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btLookLoan = Utils.findRequiredViewAsType(source, R.id.bt_look_loan, "field 'btLookLoan'", Button.class);
    // The lookup and the cast are split because the untyped view is also needed for the listener.
    // Either step throws IllegalStateException naming the field if the id is missing or the class
    // differs.
    view = Utils.findRequiredView(source, R.id.tv_save_code, "field 'tvSaveCode' and method 'onViewClicked'");
    target.tvSaveCode = Utils.castView(view, R.id.tv_save_code, "field 'tvSaveCode'", TextView.class);
    tvSaveCodeView4 = view;
    // DebouncingOnClickListener drops taps that arrive before its re-enable step has run on the
    // main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same onViewClicked, so the activity must tell the source
        // apart by the passed view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_name, "field 'tvCopyName' and method 'onViewClicked'");
    target.tvCopyName = Utils.castView(view, R.id.tv_copy_name, "field 'tvCopyName'", TextView.class);
    tvCopyNameView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.bridgeWebView, "field 'bridgeWebView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.discover_fragment_new_lin_reload, "field 'discoverFragmentNewLinReload' and method 'onViewClicked'");
    target.discoverFragmentNewLinReload = Utils.castView(view, R.id.discover_fragment_new_lin_reload, "field 'discoverFragmentNewLinReload'", RelativeLayout.class);
    reloadView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llNativeproduct = Utils.findRequiredViewAsType(source, R.id.ll_nativeproduct, "field 'llNativeproduct'", LinearLayout.class);
    target.flWvproduct = Utils.findRequiredViewAsType(source, R.id.fl_wvproduct, "field 'flWvproduct'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.btLookLoan = null;
    target.tvSaveCode = null;
    target.tvCopyName = null;
    target.tvNotice = null;
    target.ivCode = null;
    target.bridgeWebView = null;
    target.discoverFragmentNewLinReload = null;
    target.llNativeproduct = null;
    target.flWvproduct = null;

    // Removing the listeners releases their hold on the activity; these fields are only set if the
    // constructor completed.
    tvSaveCodeView4.setOnClickListener(null);
    tvSaveCodeView4 = null;
    tvCopyNameView2.setOnClickListener(null);
    tvCopyNameView2 = null;
    reloadView3.setOnClickListener(null);
    reloadView3 = null;

    this.target = null;
  }
}
