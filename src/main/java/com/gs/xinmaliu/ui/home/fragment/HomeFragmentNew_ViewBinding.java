/*
 * Binds the views of a home fragment layout to fields of the target fragment and wires one click
 * handler, then undoes both on unbind. The constructor looks up each view by resource id inside
 * the given root and casts it to the type of its field. The one clickable view, the bottom linear
 * layout, is also kept in a private field so unbind can detach its listener. unbind nulls every
 * field it set on the target, clears that listener and drops the target, so it works once; a
 * second call throws.
 */
package com.gs.xinmaliu.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.ui.home.view.HomeRecommendView;
import com.gs.xinmaliu.ui.home.view.MarqueeBanner;
import com.gs.xinmaliu.ui.home.view.MarqueeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragmentNew_ViewBinding<T extends HomeFragmentNew> implements Unbinder {
  /**
   * Fragment whose fields receive the views; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from the target's own field because unbind nulls the target's fields before it
   * clears the listener, and this reference is still needed at that point.
   */
  private View homeFragmentLinBottomView;

  @UiThread
  public HomeFragmentNew_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has another type,
    // with the quoted description in the message, so a layout missing any of these ids fails at
    // bind time instead of leaving a null field.
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.homeFragmentBanner = Utils.findRequiredViewAsType(source, R.id.home_fragment_banner, "field 'homeFragmentBanner'", Banner.class);
    target.bannerMarquee = Utils.findRequiredViewAsType(source, R.id.banner_marquee, "field 'bannerMarquee'", MarqueeBanner.class);
    target.homeFragmentMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.home_fragment_marqueeTextView, "field 'homeFragmentMarqueeTextView'", MarqueeTextView.class);
    target.homeFragmentLinMarquee = Utils.findRequiredViewAsType(source, R.id.home_fragment_lin_marquee, "field 'homeFragmentLinMarquee'", LinearLayout.class);
    target.homeFragmentLinMid = Utils.findRequiredViewAsType(source, R.id.home_fragment_lin_mid, "field 'homeFragmentLinMid'", LinearLayout.class);
    // Fetched as a plain View first because it serves both as a field and as a click source; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.home_fragment_lin_bottom, "field 'homeFragmentLinBottom' and method 'clickEvent'");
    target.homeFragmentLinBottom = Utils.castView(view, R.id.home_fragment_lin_bottom, "field 'homeFragmentLinBottom'", LinearLayout.class);
    homeFragmentLinBottomView = view;
    // The debouncing listener drops rapid repeat clicks and forwards each accepted click, with the
    // clicked view, to the target's clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    target.homeFragmentRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_refreshLayout, "field 'homeFragmentRefreshLayout'", SmartRefreshLayout.class);
    target.homeFragmentScrollView = Utils.findRequiredViewAsType(source, R.id.home_fragment_scrollView, "field 'homeFragmentScrollView'", NestedScrollView.class);
    target.bottomProductIv = Utils.findRequiredViewAsType(source, R.id.bottomProductIv, "field 'bottomProductIv'", ImageView.class);
    target.inviteFriendsLl = Utils.findRequiredViewAsType(source, R.id.invite_friends_ll, "field 'inviteFriendsLl'", LinearLayout.class);
    target.loanManagementLl = Utils.findRequiredViewAsType(source, R.id.loan_management_ll, "field 'loanManagementLl'", LinearLayout.class);
    target.welfareCardLl = Utils.findRequiredViewAsType(source, R.id.welfare_card_ll, "field 'welfareCardLl'", LinearLayout.class);
    target.homeRecommendView = Utils.findRequiredViewAsType(source, R.id.homeRecommend, "field 'homeRecommendView'", HomeRecommendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivFinish = null;
    target.tvTitle = null;
    target.homeFragmentBanner = null;
    target.bannerMarquee = null;
    target.homeFragmentMarqueeTextView = null;
    target.homeFragmentLinMarquee = null;
    target.homeFragmentLinMid = null;
    target.homeFragmentLinBottom = null;
    target.homeFragmentRefreshLayout = null;
    target.homeFragmentScrollView = null;
    target.bottomProductIv = null;
    target.inviteFriendsLl = null;
    target.loanManagementLl = null;
    target.welfareCardLl = null;
    target.homeRecommendView = null;

    // Removing the listener frees the anonymous listener, which captures the target, so the view
    // no longer keeps the fragment reachable.
    homeFragmentLinBottomView.setOnClickListener(null);
    homeFragmentLinBottomView = null;

    this.target = null;
  }
}
