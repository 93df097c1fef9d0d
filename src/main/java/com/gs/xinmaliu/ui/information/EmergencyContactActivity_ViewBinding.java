/*
 * Binds the emergency-contact screen's views to fields of an EmergencyContactActivity and sends
 * clicks on nine of them to its clickEvent method. The constructor looks up each view by resource
 * id inside the source view, casts it to the field's widget type and assigns it on the target. The
 * clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind is meant to run once, after the constructor: it nulls every target field, removes the
 * nine listeners and clears target, so a second call throws IllegalStateException.
 */
package com.gs.xinmaliu.ui.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmergencyContactActivity_ViewBinding<T extends EmergencyContactActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are also held here as plain View references, apart from the target's typed
   * fields, so unbind can still reach them to remove listeners after it has nulled the target's
   * fields.
   */
  private View ivFinishView;

  private View emergencyContactRelRelation1View;

  private View emergencyContactRelPhoneNumber1View;

  private View emergencyContactRelRelation2View;

  private View emergencyContactRelPhoneNumber2View;

  private View emergencyContactBtnCommitView;

  private View emergencyContactRefreshLayoutView;

  private View emergencyContactIvPhoneNumber1View;

  private View emergencyContactIvPhoneNumber2View;

  @UiThread
  public EmergencyContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method if the layout has no view
    // with this id, so a layout that drops the id breaks construction instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'clickEvent'");
    // castView checks that the found view really is an ImageView; a layout that puts a different
    // widget under this id fails here.
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    ivFinishView = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // double tap reaches clickEvent once. Every clickable view here shares that one target method,
    // which must therefore branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    // Views without a click handler are found and cast in a single call and are not kept locally,
    // since unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.emergencyContactTvRelation1 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_tv_relation1, "field 'emergencyContactTvRelation1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emergency_contact_rel_relation1, "field 'emergencyContactRelRelation1' and method 'clickEvent'");
    target.emergencyContactRelRelation1 = Utils.castView(view, R.id.emergency_contact_rel_relation1, "field 'emergencyContactRelRelation1'", RelativeLayout.class);
    emergencyContactRelRelation1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.emergencyContactEtName1 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_et_name1, "field 'emergencyContactEtName1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emergency_contact_rel_phoneNumber1, "field 'emergencyContactRelPhoneNumber1' and method 'clickEvent'");
    target.emergencyContactRelPhoneNumber1 = Utils.castView(view, R.id.emergency_contact_rel_phoneNumber1, "field 'emergencyContactRelPhoneNumber1'", RelativeLayout.class);
    emergencyContactRelPhoneNumber1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.emergencyContactTvRelation2 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_tv_relation2, "field 'emergencyContactTvRelation2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.emergency_contact_rel_relation2, "field 'emergencyContactRelRelation2' and method 'clickEvent'");
    target.emergencyContactRelRelation2 = Utils.castView(view, R.id.emergency_contact_rel_relation2, "field 'emergencyContactRelRelation2'", RelativeLayout.class);
    emergencyContactRelRelation2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.emergencyContactEtName2 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_et_name2, "field 'emergencyContactEtName2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emergency_contact_rel_phoneNumber2, "field 'emergencyContactRelPhoneNumber2' and method 'clickEvent'");
    target.emergencyContactRelPhoneNumber2 = Utils.castView(view, R.id.emergency_contact_rel_phoneNumber2, "field 'emergencyContactRelPhoneNumber2'", RelativeLayout.class);
    emergencyContactRelPhoneNumber2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emergency_contact_btn_commit, "field 'emergencyContactBtnCommit' and method 'clickEvent'");
    target.emergencyContactBtnCommit = Utils.castView(view, R.id.emergency_contact_btn_commit, "field 'emergencyContactBtnCommit'", Button.class);
    emergencyContactBtnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.emergencyContactScrollView = Utils.findRequiredViewAsType(source, R.id.emergency_contact_scrollView, "field 'emergencyContactScrollView'", ScrollView.class);
    // The refresh layout is wired to clickEvent as well, so taps on it reach the same method as
    // the buttons and rows.
    view = Utils.findRequiredView(source, R.id.emergency_contact_refreshLayout, "field 'emergencyContactRefreshLayout' and method 'clickEvent'");
    target.emergencyContactRefreshLayout = Utils.castView(view, R.id.emergency_contact_refreshLayout, "field 'emergencyContactRefreshLayout'", SmartRefreshLayout.class);
    emergencyContactRefreshLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.emergencyContactEtPhoneNumber1 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_et_phoneNumber1, "field 'emergencyContactEtPhoneNumber1'", EditText.class);
    target.emergencyContactEtPhoneNumber2 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_et_phoneNumber2, "field 'emergencyContactEtPhoneNumber2'", EditText.class);
    // The two phone-number icons get their own listeners, separate from the phone-number rows
    // above, yet both still land in clickEvent.
    view = Utils.findRequiredView(source, R.id.emergency_contact_iv_phoneNumber1, "field 'emergencyContactIvPhoneNumber1' and method 'clickEvent'");
    target.emergencyContactIvPhoneNumber1 = Utils.castView(view, R.id.emergency_contact_iv_phoneNumber1, "field 'emergencyContactIvPhoneNumber1'", ImageView.class);
    emergencyContactIvPhoneNumber1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emergency_contact_iv_phoneNumber2, "field 'emergencyContactIvPhoneNumber2' and method 'clickEvent'");
    target.emergencyContactIvPhoneNumber2 = Utils.castView(view, R.id.emergency_contact_iv_phoneNumber2, "field 'emergencyContactIvPhoneNumber2'", ImageView.class);
    emergencyContactIvPhoneNumber2View = view;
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
    // A second unbind, or one made after target has already been cleared, throws here instead of
    // dereferencing null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields leaves the activity holding no references to the bound views.
    target.ivFinish = null;
    target.tvTitle = null;
    target.emergencyContactTvRelation1 = null;
    target.emergencyContactRelRelation1 = null;
    target.emergencyContactEtName1 = null;
    target.emergencyContactRelPhoneNumber1 = null;
    target.emergencyContactTvRelation2 = null;
    target.emergencyContactRelRelation2 = null;
    target.emergencyContactEtName2 = null;
    target.emergencyContactRelPhoneNumber2 = null;
    target.emergencyContactBtnCommit = null;
    target.emergencyContactScrollView = null;
    target.emergencyContactRefreshLayout = null;
    target.emergencyContactEtPhoneNumber1 = null;
    target.emergencyContactEtPhoneNumber2 = null;
    target.emergencyContactIvPhoneNumber1 = null;
    target.emergencyContactIvPhoneNumber2 = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // target, so a listener left attached would keep the activity reachable through its view.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    emergencyContactRelRelation1View.setOnClickListener(null);
    emergencyContactRelRelation1View = null;
    emergencyContactRelPhoneNumber1View.setOnClickListener(null);
    emergencyContactRelPhoneNumber1View = null;
    emergencyContactRelRelation2View.setOnClickListener(null);
    emergencyContactRelRelation2View = null;
    emergencyContactRelPhoneNumber2View.setOnClickListener(null);
    emergencyContactRelPhoneNumber2View = null;
    emergencyContactBtnCommitView.setOnClickListener(null);
    emergencyContactBtnCommitView = null;
    emergencyContactRefreshLayoutView.setOnClickListener(null);
    emergencyContactRefreshLayoutView = null;
    emergencyContactIvPhoneNumber1View.setOnClickListener(null);
    emergencyContactIvPhoneNumber1View = null;
    emergencyContactIvPhoneNumber2View.setOnClickListener(null);
    emergencyContactIvPhoneNumber2View = null;

    // Clearing target last marks the binding as spent, which the null check at the top depends on.
    this.target = null;
  }
}
