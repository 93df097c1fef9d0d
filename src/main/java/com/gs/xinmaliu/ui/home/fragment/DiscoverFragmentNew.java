/*
 * Hosts the Discover tab and puts either a native loan-and-card view or an H5 web view into one
 * container. On each show, logged-in users get the view named by a server setting queried with the
 * current loan status, and other users get the web view. Bus events can also force a view, reload
 * the web page or pass a login token to it. changeView is the one place that swaps the content.
 * shownType holds the last choice, so repeating the native view only updates its loan status,
 * while repeating the web view still builds a fresh one. The fragment also places phone calls,
 * asking for the call permission first when it is missing.
 */
package com.gs.xinmaliu.ui.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.lnsm.GetSettingBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.manager.XFragment;
import com.gs.xinmaliu.ui.home.view.DiscoverLoanAndCardView;
import com.gs.xinmaliu.ui.home.view.DiscoverWebViewView;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现
 */

public class DiscoverFragmentNew extends XFragment {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;

    /**
     * Key and values written to shared preferences to record the chosen Discover content: news
     * means the web view, load means the native view.
     */
    public static final String FIND_TYPE_CODE_KEY = "findTypeCode";
    public static final String FIND_TYPE_CODE_NEWS = "news";
    public static final String FIND_TYPE_CODE_LOAD = "load";

    /**
     * Tracking id of the current content; changeView switches it, and it is saved on resume and on
     * each switch.
     */
    private String pageId = BuriedPointConstant.discoverOther;

    private DiscoverWebViewView discoverWebViewView;
    private DiscoverLoanAndCardView discoverLoanAndCardView;


    /**
     * 判断shownType的值，避免重新加载view
     */
    private int shownType = -1;

    private static final String TAG = "DiscoverFragmentNew";
    /**
     * Last loan status from a LOAN_STATUS event. It is passed to the setting query and handed to
     * the native view, and starts empty.
     */
    private String loanStatus = "";


    @Override
    protected void onCreateView() {
        initView();
        // The pager may have marked this fragment visible before its view existed; that show
        // is done now.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Only a visible fragment records its page id on resume, so a hidden tab in the pager does
        // not overwrite the tracked page.
        if (getUserVisibleHint()) {
            BuriedPageHelper.saveCurrentPageUrl(pageId);


        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        if (isVisibleToUser && contentFl != null) {
            // On every show, logged-in users get the view chosen by the server setting; other
            // users always get the H5 view. A show before the view exists waits for onCreateView.
            if (BaseApplication.loginStatus) {
                //选择跳转 loan and card 还是H5
                queryLoanDiscoverStatus();


            } else {
                // 跳转H5
                changeView(0);
            }

        }
    }


    private void initView() {
        ivFinish.setVisibility(View.GONE);
        tvTitle.setText(mContext.getString(R.string.loan_page));

        // The native view is built once and reused across switches, unlike the web view, which is
        // rebuilt on each H5 show.
        discoverLoanAndCardView = new DiscoverLoanAndCardView(mContext);
    }


    /**
     * Calls the number directly when the call permission is held. Otherwise it asks for the
     * permission, and when the request completes it calls if the permission was granted or shows a
     * toast. The check is repeated in onComplete because the per-permission results in onNext are
     * ignored.
     */
    public void callPhone(final String phoneNum) {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            rxPermissions.requestEach(Manifest.permission.CALL_PHONE)
                    .subscribe(new Observer<Permission>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Permission value) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:" + phoneNum);
                                intent.setData(data);
                                startActivity(intent);
                            } else {
                                UIUtils.showToastShort(mContext.getString(R.string.open_some_permissions));
                            }

                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        }
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        // Events with no name are dropped. LOAN_STATUS sits in its own if, so its value is saved
        // and the event then runs through the chain below, where no branch matches it.
        if (event != null && !TextUtils.isEmpty(event.name)) {
            if (event.name.equals("LOAN_STATUS")) {
                loanStatus = event.value;
            }
            // Network and reload events act only on an existing web view; before the first H5 show
            // they do nothing.
            if (event.name.equals("onNetWorkConnected")) {
                if (discoverWebViewView != null) {
                    discoverWebViewView.reload();
                }
            } else if (event.name.equals("onNetworkDisConnected")) {

            } else if (event.name.equals("event_login")) {
                if (discoverWebViewView != null) {
                    // After login the saved access token is passed to the page before the reload;
                    // a missing token is passed as null.
                    discoverWebViewView.appToh5(SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, null));
                    discoverWebViewView.reload();
                }

            } else if (event.name.equals("eventGoDiscoverReload")) {
                if (discoverWebViewView != null) {
                    discoverWebViewView.reload();
                }

            } else if ("DISCOVER_LOAN".equals(event.name)) {
                //跳转到 发现借款界面
                changeView(1);
                discoverLoanAndCardView.changeTitleTab(false);
            } else if ("DISCOVER_CARD".equals(event.name)) {
                //跳转到 发现信用卡界面
                changeView(1);
                discoverLoanAndCardView.changeTitleTab(true);

            } else if ("DISCOVER_DEFAULT".equals(event.name)) {
                // DISCOVER_DEFAULT acts the same as DISCOVER_LOAN: native view, on the loan tab.
                changeView(1);
                discoverLoanAndCardView.changeTitleTab(false);
            } else if ("event_login_out".equals(event.name)) {
                changeView(0);
            } else if ("DISCOVER_LOAN_REFUSE".equals(event.name)) {
                //跳转到 发现拒贷页面
                changeView(1);
                discoverLoanAndCardView.changeTitleTab(false);
                // Differs from DISCOVER_LOAN only in setting the passHigh flag, which overrides
                // the popular flag that changeView sets on a switch.
                discoverLoanAndCardView.changeLoanFlag("passHigh");
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallPhoneEvent(Event.CallPhoneEvent event) {
        // Blank phone numbers are ignored.
        if (event != null && !TextUtils.isEmpty(event.phone)) {
            callPhone(event.phone);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stores news as the default before asking, so a failed or negative answer leaves news stored.
     * Only a setting value of exactly "ON" stores load and shows the native view, and every
     * outcome ends in a changeView call.
     */
    private void queryLoanDiscoverStatus() {
        //默认为H5
        SharedPreferencesUtil.getInstance().putString(FIND_TYPE_CODE_KEY, FIND_TYPE_CODE_NEWS);
        ApiImplement.getInstance(mContext).querySetting(loanStatus, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                GetSettingBean getSettingBean = ((GetSettingBean) baseResponseBean);
                if (getSettingBean != null) {
                    // The comparison is case-sensitive and tolerates null, so "on" or a missing
                    // value both lead to the web view.
                    if ("ON".equals(getSettingBean.getSettingValue())) {
                        //跳转到 发现借款界面
                        SharedPreferencesUtil.getInstance().putString(FIND_TYPE_CODE_KEY, FIND_TYPE_CODE_LOAD);
                        changeView(1);
                    } else {
                        //跳转到H5界面
                        changeView(0);
                    }

                } else {
                    //跳转到H5界面
                    changeView(0);
                }


            }

            @Override
            public void onFailure(String errorCode, String msg) {
                changeView(0);
            }
        });
    }

    /**
     * @param type 0为H5，1为原生
     */
    private void changeView(int type) {
        // A setting answer that comes after onDestroyView finds the views unbound; it is dropped.
        if (contentFl == null) {
            return;
        }
        // A change of type rebuilds the container. For example, with shownType -1 and type 1 it
        // adds the native view, sets its popular flag, saves discoverLoan for tracking and sets
        // shownType to 1.
        if (shownType != type) {
            if (type == 1) {
                /**
                 * 跳转为原生
                 */
                //跳转原生
                pageId = BuriedPointConstant.discoverLoan;
                contentFl.removeAllViews();
                discoverLoanAndCardView.setLoanStatus(loanStatus);
                contentFl.addView(discoverLoanAndCardView);
                discoverLoanAndCardView.changeLoanFlag("popular");
                ivFinish.setVisibility(View.GONE);
            } else {

                /**
                 * 跳转为H5
                 */
                //跳转原H5
                contentFl.removeAllViews();
                ivFinish.setVisibility(View.GONE);
                pageId = BuriedPointConstant.discoverOther;
                // A new web view is built each time, and the previous one is dropped by
                // removeAllViews. The back icon and title views are handed to it so the page can
                // drive them.
                discoverWebViewView = new DiscoverWebViewView(mContext);
                discoverWebViewView.setIvFinish(ivFinish);
                discoverWebViewView.setTvTitle(tvTitle);
                contentFl.addView(discoverWebViewView);
                discoverWebViewView.reload();
            }
            // The tracking page is saved only when the type actually changes.
            BuriedPageHelper.saveCurrentPageUrl(pageId);
            shownType = type;
        } else {
            // For the same type again, H5 is still rebuilt and reloaded, so each show fetches the
            // page anew. The native view keeps its state and only receives the latest loan status.
            if (type == 0) {
                /**
                 * 跳转为H5
                 */
                //跳转原H5
                contentFl.removeAllViews();
                ivFinish.setVisibility(View.GONE);
                pageId = BuriedPointConstant.discoverOther;
                discoverWebViewView = new DiscoverWebViewView(mContext);
                discoverWebViewView.setIvFinish(ivFinish);
                discoverWebViewView.setTvTitle(tvTitle);
                contentFl.addView(discoverWebViewView);
                discoverWebViewView.reload();

            }
            if (type == 1) {
                discoverLoanAndCardView.setLoanStatus(loanStatus);


            }

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_discover_new;
    }
}
