/*
 * Connects an InformationStep1Fragment to its layout: the constructor finds eight views under the
 * given root and stores each in a field of the fragment. Three of them, the commit button and the
 * two "do pass" rows, also get a click listener that forwards to the fragment's clickEvent. These
 * three views are kept here so unbind can detach their listeners. unbind works only once: it nulls
 * every bound field and the stored target, and a second call throws.
 */
package com.gs.xinmaliu.ui.information.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InformationStep1Fragment_ViewBinding<T extends InformationStep1Fragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view; the two fields below do the same
   * for the other clickable rows.
   */
  private View informationStep1BtnCommitView;

  private View informationStep1RelDoIdCardPassView;

  private View informationStep1RelDoContactPassView;

  @UiThread
  public InformationStep1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from source; the
    // quoted text names the field and handler so that message says what is missing.
    view = Utils.findRequiredView(source, R.id.information_step1_btn_commit, "field 'informationStep1BtnCommit' and method 'clickEvent'");
    target.informationStep1BtnCommit = Utils.castView(view, R.id.information_step1_btn_commit, "field 'informationStep1BtnCommit'", Button.class);
    informationStep1BtnCommitView = view;
    // All three listeners call the same clickEvent, so the fragment must tell the sources apart by
    // the View passed in; the debouncing listener drops a repeat click that arrives before clicks
    // are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Display-only rows are looked up and cast in one call, with no listener and so nothing to
    // detach later.
    target.informationStep1RelIdCardNotPass = Utils.findRequiredViewAsType(source, R.id.information_step1_rel_idCardNotPass, "field 'informationStep1RelIdCardNotPass'", RelativeLayout.class);
    target.informationStep1RelIdCardPass = Utils.findRequiredViewAsType(source, R.id.information_step1_rel_idCardPass, "field 'informationStep1RelIdCardPass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.information_step1_rel_doIdCardPass, "field 'informationStep1RelDoIdCardPass' and method 'clickEvent'");
    target.informationStep1RelDoIdCardPass = Utils.castView(view, R.id.information_step1_rel_doIdCardPass, "field 'informationStep1RelDoIdCardPass'", RelativeLayout.class);
    informationStep1RelDoIdCardPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.informationStep1RelContactNotPass = Utils.findRequiredViewAsType(source, R.id.information_step1_rel_contactNotPass, "field 'informationStep1RelContactNotPass'", RelativeLayout.class);
    target.informationStep1RelContactPass = Utils.findRequiredViewAsType(source, R.id.information_step1_rel_contactPass, "field 'informationStep1RelContactPass'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.information_step1_rel_doContactPass, "field 'informationStep1RelDoContactPass' and method 'clickEvent'");
    target.informationStep1RelDoContactPass = Utils.castView(view, R.id.information_step1_rel_doContactPass, "field 'informationStep1RelDoContactPass'", RelativeLayout.class);
    informationStep1RelDoContactPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.informationStep1RefreshLayout = Utils.findRequiredViewAsType(source, R.id.information_step1_refreshLayout, "field 'informationStep1RefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A cleared target marks a finished unbind, so a second call fails fast instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.informationStep1BtnCommit = null;
    target.informationStep1RelIdCardNotPass = null;
    target.informationStep1RelIdCardPass = null;
    target.informationStep1RelDoIdCardPass = null;
    target.informationStep1RelContactNotPass = null;
    target.informationStep1RelContactPass = null;
    target.informationStep1RelDoContactPass = null;
    target.informationStep1RefreshLayout = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener before the view reference is dropped.
    informationStep1BtnCommitView.setOnClickListener(null);
    informationStep1BtnCommitView = null;
    informationStep1RelDoIdCardPassView.setOnClickListener(null);
    informationStep1RelDoIdCardPassView = null;
    informationStep1RelDoContactPassView.setOnClickListener(null);
    informationStep1RelDoContactPassView = null;

    this.target = null;
  }
}
