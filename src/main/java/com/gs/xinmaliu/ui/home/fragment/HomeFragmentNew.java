/*
 * Runs the home tab. On creation, pull-to-refresh, becoming visible or some bus events, initApp
 * gets or reuses a web hub token, shows one-time prompts, then asks updateStgy for the reject and
 * update strategy. After that, initData loads the halt notice, the top and bottom banners and the
 * current loan state. setHomeShowView and showSuccessView put one of the prebuilt status views
 * into the middle container, save an analytics page id and call updateRecommend to load
 * recommendation lists. While an order is under review, a Timer polls the audit state once a
 * minute. The status-view click callbacks read loan fields stored by the last render, and
 * updateApk downloads, verifies and installs an update package.
 */
package com.gs.xinmaliu.ui.home.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.base.PopularRecommendationProductBean;
import com.gs.xinmaliu.bean.base.ProductConfigureInfoBean;
import com.gs.xinmaliu.bean.lnea.QueryCurrentLoanOrderNewBean;
import com.gs.xinmaliu.bean.lnea.QueryLoanOrderAuditBean;
import com.gs.xinmaliu.bean.lnea.QueryProductItem;
import com.gs.xinmaliu.bean.lnsm.GetSettingBean;
import com.gs.xinmaliu.bean.ntfct.GetBannerBean;
import com.gs.xinmaliu.bean.ntfct.GetContentInfoPageListBean;
import com.gs.xinmaliu.bean.ntfct.GethaltnoticeBean;
import com.gs.xinmaliu.bean.ntfct.StgyBean;
import com.gs.xinmaliu.bean.token.GetTokenBean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.cache.MyLruCacheUtils;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.ActivityCollector;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.manager.XLazyFragment;
import com.gs.xinmaliu.ui.bindcard.BindCardActivity;
import com.gs.xinmaliu.ui.home.data.HomeBannerData;
import com.gs.xinmaliu.ui.home.inface.OnHomeMidViewClickInface;
import com.gs.xinmaliu.ui.home.inface.OnRecommendViewClickInface;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusAuditView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusLoanNewView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusOverdueView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusPassView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusRefuseView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusRepayView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusUnLoginView;
import com.gs.xinmaliu.ui.home.view.HomeMidStatusWaitingView;
import com.gs.xinmaliu.ui.home.view.HomeRecommendView;
import com.gs.xinmaliu.ui.home.view.MarqueeBanner;
import com.gs.xinmaliu.ui.home.view.MarqueeTextView;
import com.gs.xinmaliu.ui.loan.LoanManagementActivity;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.ui.own.LoanDetailActivity;
import com.gs.xinmaliu.ui.own.RepayPlanActivity;
import com.gs.xinmaliu.ui.repay.RepayTypeActivity;
import com.gs.xinmaliu.ui.view.dialog.DownLoadDialog;
import com.gs.xinmaliu.ui.view.dialog.IOSPromptDialog;
import com.gs.xinmaliu.ui.view.dialog.PromptDialog;
import com.gs.xinmaliu.ui.view.dialog.RejectPromptDialog;
import com.gs.xinmaliu.ui.view.seek.RangeSeekBar;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.DateUtils;
import com.gs.xinmaliu.utils.IOHelper;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.PhoneSettingUtil;
import com.gs.xinmaliu.utils.ProductConfigureUtil;
import com.gs.xinmaliu.utils.RxDownLoadManager;
import com.gs.xinmaliu.utils.RxHelper;
import com.gs.xinmaliu.utils.RxManager;
import com.gs.xinmaliu.utils.UIUtils;
import com.gs.xinmaliu.utils.VersionUtil;
import com.gs.xinmaliu.utils.WeakHandler;
import com.gs.xinmaliu.utils.gaode.LocationHelper;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.gs.xinmaliu.webhub.WebHubUrlHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页Fragment
 */
public class HomeFragmentNew extends XLazyFragment implements OnBannerListener, OnHomeMidViewClickInface, RangeSeekBar.OnSeekMoving {

    /**
     * Views bound by ButterKnife after the layout from getLayoutId is inflated; they are unbound
     * in onDestroyView, so none of them may be touched after that.
     */
    @BindView(R.id.home_fragment_lin_marquee)
    LinearLayout homeFragmentLinMarquee;
    @BindView(R.id.home_fragment_marqueeTextView)
    MarqueeTextView homeFragmentMarqueeTextView;
    @BindView(R.id.home_fragment_refreshLayout)
    SmartRefreshLayout homeFragmentRefreshLayout;
    @BindView(R.id.home_fragment_banner)
    Banner homeFragmentBanner;
    @BindView(R.id.home_fragment_scrollView)
    NestedScrollView homeFragmentScrollView;
    @BindView(R.id.home_fragment_lin_mid)
    LinearLayout homeFragmentLinMid;
    @BindView(R.id.home_fragment_lin_bottom)
    LinearLayout homeFragmentLinBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    /**
     * First entry of the content_choiceness list from getBottomBanner; it is replaced on every
     * successful load.
     */
    private GetContentInfoPageListBean.FrontendResource frontendResource;

    /**
     * Up to five hot products converted to ExtendInfo by getHotProduct and passed to
     * homeRecommendView; it is cleared at the start of each getHotProduct call.
     */
    private List<GetContentInfoPageListBean.ExtendInfo> refuseDataList = new ArrayList<>();

    private List<QueryProductItem.ProductInfo> anotherBatchList = new ArrayList<>();//换一批
    private List<QueryProductItem.ProductInfo> bannerList = new ArrayList<>();//轮播图
    private List<QueryProductItem.ProductInfo> hotCardList = new ArrayList<>();//热门信用卡
    /**
     * 1-based page for the batchChange request. updateRecommend resets it to 1, and the
     * anotherBatch callback advances it and wraps it using totalAnotherBatchRecords.
     */
    private int anotherBatchPage = 1;
    /**
     * Set only from a non-empty batchChange response. While it is 0, the anotherBatch click does
     * nothing, so paging starts only after one batch has loaded.
     */
    private int totalAnotherBatchRecords = 0;//总记录数
    @BindView(R.id.homeRecommend)
    HomeRecommendView homeRecommendView;
    @BindView(R.id.banner_marquee)
    MarqueeBanner bannerMarquee;
    @BindView(R.id.loan_management_ll)
    LinearLayout loanManagementLl;
    @BindView(R.id.welfare_card_ll)
    LinearLayout welfareCardLl;
    @BindView(R.id.bottomProductIv)
    ImageView bottomProductIv;
    @BindView(R.id.invite_friends_ll)
    LinearLayout inviteFriendsLl;

    //弹出的对话框
    private RejectPromptDialog rejectPromptDialog;
    private DownLoadDialog downLoadDialog;
    private IOSPromptDialog reTryQueryCurrentLoanOrderDialog;


    /**
     * Created on the first non-empty banner response and refilled each time with only the entries
     * whose status is "1". Its indexes match the image URLs given to the banner, so OnBannerClick
     * can use the click position directly.
     */
    private List<GetBannerBean.BannerShow> bannerShowList;
    private List<GetContentInfoPageListBean.FrontendResource> itemUnLoginDataList;
    /**
     * Analytics id of the current screen; each branch of setHomeShowView and showSuccessView that
     * sets it also saves it at once, and setUserVisibleHint and onResume save it again when the
     * tab is shown.
     */
    private String pageId = BuriedPointConstant.homePage;

    /**
     * Set in onCreateView after the views are bound; setUserVisibleHint checks it so initApp never
     * runs before the fragment has its views.
     */
    private boolean isCreate;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_new;
    }

    /**
     * Order matters here. initView needs the bound views, and downLoadDialog and rxManager must
     * exist before initApp, because a force-update path can reach updateApk and
     * rxManager.register.
     */
    @Override
    protected void onCreateView() {
        initView();
        isCreate = true;
        downLoadDialog = new DownLoadDialog(mContext);
        rxManager = new RxManager();
        initApp();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Each time the tab becomes visible, the page id is saved and the PRODUCT_TYPE cache entry is
     * cleared. The whole load chain is rerun only once the views exist, because visibility can be
     * reported before onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            BuriedPageHelper.saveCurrentPageUrl(pageId);
            MyLruCacheUtils.getInstance().put("PRODUCT_TYPE", "");
        }
        if (isVisibleToUser && isCreate) {
            initApp();
        }
    }

    /**
     * Scrolls the home content back to the top each time the lazy fragment resumes.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        homeFragmentScrollView.smoothScrollTo(0, 0);

    }

    /**
     * Counts failed openProductBusinessNew calls in getNow; the count decides when a failure still
     * opens the bind-card page.
     */
    private int openFailCount;

    /**
     * Resets the open-failure count and saves the page id only while this tab is the visible one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            openFailCount = 0;
            BuriedPageHelper.saveCurrentPageUrl(pageId);
        }
    }


    /**
     * Polling period in milliseconds: 60 * 1000 = 60000, so the audit query runs once a minute
     * after an immediate first run.
     */
    public static final long DEFAULT_TIME = 60 * 1000L;
    /**
     * mHandler, mTimer and mTask are created together in startTask and cleared together in
     * stopTask; a null mHandler tells a running Task to do nothing.
     */
    private WeakHandler mHandler;
    private Task mTask;
    private Timer mTimer;
    private static final String TAG = "HomeFragmentNew";

    /**
     * 定时任务类
     */
    public class Task extends TimerTask {

        @Override
        public void run() {
            // run() executes on the Timer's own thread, so the request is handed to mHandler;
            // stopTask may null it meanwhile on the main thread.
            WeakHandler handler = mHandler;
            if (handler == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    queryLoanOrderAudit();
                }
            });
        }
    }

    /**
     * 中间部分状态view
     */
    private HomeMidStatusLoanNewView homeMidStatusLoanView;
    private HomeMidStatusUnLoginView homeMidStatusUnLoginView;
    private HomeMidStatusWaitingView homeMidStatusWaitingView;
    private HomeMidStatusAuditView homeMidStatusAuditView;
    private HomeMidStatusPassView homeMidStatusPassView;
    private HomeMidStatusRepayView homeMidStatusRepayView;
    private HomeMidStatusOverdueView homeMidStatusOverdueView;
    private HomeMidStatusRefuseView homeMidStatusRefuseView;
    /**
     * Tracks the download observer registered in updateApk; created in onCreateView and
     * unregistered in onDestroyView.
     */
    private RxManager rxManager;

    /**
     * 初始化中间部分状态view
     */
    private void initMidView() {
        //未登录
        homeMidStatusUnLoginView = new HomeMidStatusUnLoginView(mContext);
        homeMidStatusUnLoginView.setOnHomeMidViewClickInface(this);
        //贷款列表
        homeMidStatusLoanView = new HomeMidStatusLoanNewView(mContext);
        PopularRecommendationProductBean productBeanOne = new PopularRecommendationProductBean();
        productBeanOne.setName(mContext.getString(R.string.gjj_loan_name));
        productBeanOne.setRecommendation(mContext.getString(R.string.gjj_loan_desc));
        productBeanOne.setDefaultImageId(R.mipmap.gongjijin);
        productBeanOne.setProductType("T01");

        PopularRecommendationProductBean productBeanTwo = new PopularRecommendationProductBean();
        productBeanTwo.setName(mContext.getString(R.string.credit_card_loan_name));
        productBeanTwo.setRecommendation(mContext.getString(R.string.credit_card_loan_desc));
        productBeanTwo.setDefaultImageId(R.mipmap.credit_card_icon);
        productBeanTwo.setProductType("T03");

        PopularRecommendationProductBean productBeanThree = new PopularRecommendationProductBean();
        productBeanThree.setName(mContext.getString(R.string.fast_loan_name));
        productBeanThree.setRecommendation(mContext.getString(R.string.fast_loan_desc));
        productBeanThree.setDefaultImageId(R.mipmap.jisudai);
        productBeanThree.setProductType("T02");
        productBeanThree.setShowTag(true);
        // The loan-list view receives a list built from productBeanThree and productBeanTwo, added
        // in that order.
        List<PopularRecommendationProductBean> products = new ArrayList<>();
        products.add(productBeanThree);
        products.add(productBeanTwo);
        homeMidStatusLoanView.setProductBeans(products);

        //审核中
        homeMidStatusAuditView = new HomeMidStatusAuditView(mContext);
        homeMidStatusAuditView.setOnHomeMidViewClickInface(this);
        //待签约
        homeMidStatusWaitingView = new HomeMidStatusWaitingView(mContext);
        homeMidStatusWaitingView.setOnHomeMidViewClickInface(this);
        //审核通过待提现
        homeMidStatusPassView = new HomeMidStatusPassView(mContext);
        homeMidStatusPassView.setOnHomeMidViewClickInface(this);
        //待还款
        homeMidStatusRepayView = new HomeMidStatusRepayView(mContext);
        homeMidStatusRepayView.setOnHomeMidViewClickInface(this);
        //已逾期
        homeMidStatusOverdueView = new HomeMidStatusOverdueView(mContext);
        homeMidStatusOverdueView.setOnHomeMidViewClickInface(this);
        //审核未通过
        homeMidStatusRefuseView = new HomeMidStatusRefuseView(mContext);
    }

    /**
     * Sets the title bar, builds the status views, starts with the logged-out view in the middle
     * area and hides the recommendation block until updateRecommend turns it on.
     */
    private void initView() {
        ivFinish.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.app_name));
        // repayPlanList must not be null before setHomeShowView calls clear on it in the repayment
        // and overdue branches.
        repayPlanList = new ArrayList<>();

        //初始化中间状态的view
        initMidView();
        //顶上登录注册view
        homeFragmentLinMid.addView(homeMidStatusUnLoginView);

        //底部
        homeFragmentLinBottom.setVisibility(View.VISIBLE);
        //项目推荐
        homeRecommendView.setVisibility(View.GONE);


        //顶上banner
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = width * 160 / 375;
        ViewGroup.LayoutParams params = homeFragmentBanner.getLayoutParams();
        params.width = width;
        params.height = height;
        homeFragmentBanner.setLayoutParams(params);
        homeFragmentBanner.setOnBannerListener(this);
        //刷新
        homeFragmentRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (homeFragmentRefreshLayout.isRefreshing()) {
                            homeFragmentRefreshLayout.finishRefresh();
                        }
                    }
                }, 1000);
                initApp();
            }
        });
        // The welfare-card and loan-management entries need a login; when loginStatus is false,
        // both send the user to LoginActivity instead.
        welfareCardLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedPointHelper.acquisition(BuriedPointConstant.WELFARE_CARD_POINT);
                if (BaseApplication.loginStatus) {
                    //福利卡
                    getContext().startActivity(WebViewBaseActivity.getAcIntent(getContext(), "https://h5.lender.example/fqzj/ver102/40135"));
                } else {
                    goLogin();
                }
            }
        });
        loanManagementLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedPointHelper.acquisition(BuriedPointConstant.LOAN_MANAGEMENT_POINT);
                if (BaseApplication.loginStatus) {
                    //贷款管理
                    Intent intent = new Intent(getContext(), LoanManagementActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is added because the activity is started through
                    // getContext() rather than through the fragment's startActivity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    goLogin();
                }
            }
        });
        // Unlike the other two entries, invite-friends does not check loginStatus. It opens the
        // web page with the token plus an appended mobile parameter read from the stored user
        // name.
        inviteFriendsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedPointHelper.acquisition(BuriedPointConstant.INVITE_FRIENDS_POINT);
                //邀请有礼
                getContext().startActivity(WebViewBaseActivity.getAcIntent(getContext(), "https://h5.lender.example/fqzj/ver102/40136",
                        AccountUtil.getToken() + "&mobile=" + SpUtil.getString(SharepreferencesConstant.USER_NAME, null)));

            }
        });
    }

    /**
     * App初始化 init app
     * stgy 强更策略
     */
    private void initApp() {
        //获取token
        if (TextUtils.isEmpty(SpUtil.getString(WebHubUrlHelper.WEB_HUB_TOKEN, ""))) {
            ApiImplement.getInstance(mContext).getToken("01010", "AN_FQZJ_180709", new ApiImplement.OnApiImplementInface() {
                @Override
                public void onSuccess(BaseResponseBean result) {
                    GetTokenBean tokenBean = (GetTokenBean) result;
                    // An empty token or "-1" counts as failure; the token is not stored,
                    // updateStgy is not reached, and only a toast is shown.
                    if (TextUtils.isEmpty(tokenBean.getWebhubToken()) || "-1".equals(tokenBean.getWebhubToken())) {
                        UIUtils.showToastShort(mContext.getString(R.string.init_app_fail));
                    } else {
                        SpUtil.putString(WebHubUrlHelper.WEB_HUB_TOKEN, tokenBean.getWebhubToken());

                        // idFirstOpen2 and idFirstOpen3 default to true and are set to false
                        // before their work runs. Each prompt therefore happens once per saved
                        // preferences, even if the push check or location start then fails.
                        boolean firstPushPrompt = SharedPreferencesUtil.getInstance().getBoolean("idFirstOpen2", true);
                        boolean firstLocationUpload = SharedPreferencesUtil.getInstance().getBoolean("idFirstOpen3", true);

                        //请求出推送消息的弹框
                        if (firstPushPrompt) {
                            SharedPreferencesUtil.getInstance().putBoolean("idFirstOpen2", false);
                            BuriedPointHelper.acquisition(BuriedPointConstant.firstRunApp);
                            if (!PhoneSettingUtil.isOpenPushMessage(mContext))
                                showPushDialog();
                        }
                        //上传经纬度
                        if (firstLocationUpload) {
                            SharedPreferencesUtil.getInstance().putBoolean("idFirstOpen3", false);
                            BuriedPointHelper.acquisition(BuriedPointConstant.startApp);
                            // In this branch location starts through runOnUiThread on the
                            // activity; the cached-token branch below calls startLocation
                            // directly.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LocationHelper.startLocation();
                                }
                            });
                        }

                        BuriedPointHelper.acquisition(BuriedPointConstant.openHome);
                        updateStgy();
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    UIUtils.showToastShort(mContext.getString(R.string.init_app_fail));
                }
            });
        } else {
            boolean firstPushPrompt = SharedPreferencesUtil.getInstance().getBoolean("idFirstOpen2", true);
            boolean firstLocationUpload = SharedPreferencesUtil.getInstance().getBoolean("idFirstOpen3", true);

            //请求出推送消息的弹框
            if (firstPushPrompt) {
                SharedPreferencesUtil.getInstance().putBoolean("idFirstOpen2", false);
                BuriedPointHelper.acquisition(BuriedPointConstant.firstRunApp);
                if (!PhoneSettingUtil.isOpenPushMessage(mContext))
                    showPushDialog();
            }
            //上传经纬度
            if (firstLocationUpload) {
                SharedPreferencesUtil.getInstance().putBoolean("idFirstOpen3", false);
                BuriedPointHelper.acquisition(BuriedPointConstant.startApp);
                LocationHelper.startLocation();
            }

            BuriedPointHelper.acquisition(BuriedPointConstant.openHome);
            updateStgy();
        }
    }

    /**
     * 强制更新策略
     */
    private void updateStgy() {
        ApiImplement.getInstance(mContext).stgy("01010", VersionUtil.getVersionName(mContext), new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                StgyBean stgyBean = (StgyBean) result;
                if (stgyBean.getModel() != null) {
                    if (stgyBean.getModel().getRejectStgy() != null) {
                        // The reject dialog cannot be closed by touching outside, and the method
                        // returns without initData, so the home data is never loaded in this case.
                        if ("0".equals(stgyBean.getModel().getRejectStgy().getIsReject())) {
                            //拒绝用户对话框
                            rejectPromptDialog = new RejectPromptDialog(mContext);
                            rejectPromptDialog.setCanceledOnTouchOutside(false);
                            rejectPromptDialog.setContent("" + stgyBean.getModel().getRejectStgy().getRejectInfo()).show();
                            return;
                        } else {
                            if (stgyBean.getModel().getUpdateStgy() != null) {
                                // The update URL must be non-empty, match Patterns.WEB_URL and
                                // start with "http"; if any check fails, the update is ignored and
                                // the home data loads as normal.
                                if (TextUtils.isEmpty(stgyBean.getModel().getUpdateStgy().getUpdateUrl()) || !Patterns.WEB_URL.matcher(stgyBean.getModel().getUpdateStgy().getUpdateUrl()).matches()
                                        || !stgyBean.getModel().getUpdateStgy().getUpdateUrl().startsWith("http")) {
                                    //更新跳转地址非法
                                    initData();
                                    return;
                                }
                                // For a forced update initData is not called, so the page stays
                                // unloaded behind the dialog until the download path ends or the
                                // process is killed.
                                if ("1".equals(stgyBean.getModel().getUpdateStgy().getUpdateType()))
                                    forceUpdate(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                else if ("2".equals(stgyBean.getModel().getUpdateStgy().getUpdateType())) {
                                    if ("2".equals(stgyBean.getModel().getUpdateStgy().getHintType()))
                                        warnUpdateEveryDay(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                    else
                                        warnUpdateEveryTime(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                    initData();
                                } else
                                    initData();
                            } else
                                initData();
                        }
                    } else {
                        if (stgyBean.getModel().getUpdateStgy() != null) {
                            if (TextUtils.isEmpty(stgyBean.getModel().getUpdateStgy().getUpdateUrl()) || !Patterns.WEB_URL.matcher(stgyBean.getModel().getUpdateStgy().getUpdateUrl()).matches()
                                    || !stgyBean.getModel().getUpdateStgy().getUpdateUrl().startsWith("http")) {
                                initData();
                                return;
                            } else {
                                if ("1".equals(stgyBean.getModel().getUpdateStgy().getUpdateType()))
                                    forceUpdate(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                else if ("2".equals(stgyBean.getModel().getUpdateStgy().getUpdateType())) {
                                    if ("2".equals(stgyBean.getModel().getUpdateStgy().getHintType()))
                                        warnUpdateEveryDay(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                    else
                                        warnUpdateEveryTime(stgyBean.getModel().getUpdateStgy().getUpdateInfo(), stgyBean.getModel().getUpdateStgy().getUpdateUrl());
                                    initData();
                                } else {
                                    initData();
                                }
                            }
                        } else {
                            initData();
                        }
                    }
                } else
                    initData();
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed strategy request opens the retry-or-exit dialog; retry calls updateStgy
                // again, not initData.
                reTry();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // pushPageAction is read once and then set to null, so a push target is acted on only at
        // the first initData after it is set. eventGoHome and any action other than the two
        // forwarded ones are dropped.
        if (!TextUtils.isEmpty(BaseApplication.pushPageAction)) {
            //推送跳转逻辑，首页无需跳转
            if (!"eventGoHome".equals(BaseApplication.pushPageAction)) {
                //发现
                if ("eventGoDiscover".equals(BaseApplication.pushPageAction))
                    BusFactory.getBus().post(new Event.TotalEvent(BaseApplication.pushPageAction));
                else if ("eventGoActive".equals(BaseApplication.pushPageAction))
                    BusFactory.getBus().post(new Event.TotalEvent(BaseApplication.pushPageAction));
            }
            BaseApplication.pushPageAction = null;
        }

        // getBottomBanner is called here and again at the end of initUserStatus, so two
        // bottom-banner requests start for each initData.
        initUserStatus();
        getBottomBanner();
        //暂停公告
        ApiImplement.getInstance(mContext).gethaltnotice(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                // The marquee row is shown only when the halt notice request succeeds, and a
                // failure hides it again, so a stale notice does not stay after a refresh.
                homeFragmentLinMarquee.setVisibility(View.VISIBLE);

                final GethaltnoticeBean haltnoticeBean = (GethaltnoticeBean) result;
                homeFragmentMarqueeTextView.setText("" + haltnoticeBean.getDownInfo());
                homeFragmentMarqueeTextView.startFor0();
            }

            @Override
            public void onFailure(String code, String msg) {
                homeFragmentLinMarquee.setVisibility(View.GONE);
            }
        });
        //顶部banner
        ApiImplement.getInstance(mContext).getBanner(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                GetBannerBean bannerBean = (GetBannerBean) result;
                // An empty or null banner list leaves the banner and bannerShowList as they were
                // from the last successful load.
                if (bannerBean.getBannerShowList() != null && bannerBean.getBannerShowList().size() > 0) {
                    //list初始化，只初始化一次
                    if (bannerShowList == null)
                        bannerShowList = new ArrayList<>();

                    bannerShowList.clear();
                    List<String> bannerListUrl = new ArrayList<>();
                    for (int i = 0; i < bannerBean.getBannerShowList().size(); i++) {
                        GetBannerBean.BannerShow bannerShow = bannerBean.getBannerShowList().get(i);
                        // bannerStatus is compared with equals on the field itself, so every
                        // non-null entry must carry a status. Only entries whose status is "1" are
                        // shown.
                        if (bannerShow != null && bannerShow.getBannerStatus().equals("1")) {
                            bannerShowList.add(bannerShow);
                            bannerListUrl.add(bannerShow.getImageUrl());
                        }
                    }
                    HomeBannerData.initBanner(homeFragmentBanner, bannerListUrl);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * 获取登录状态
     */
    private void initUserStatus() {
        if (BaseApplication.loginStatus) {
            ApiImplement.getInstance(mContext).queryCurrentLoanOrder(new ApiImplement.OnApiImplementInface() {
                @Override
                public void onSuccess(BaseResponseBean result) {
                    // The response is kept in queryCurrentLoanOrderBean and loanOrderId so that
                    // the click callbacks (detail, repay, getNow) can use them later.
                    queryCurrentLoanOrderBean = (QueryCurrentLoanOrderNewBean) result;
                    loanOrderId = queryCurrentLoanOrderBean.getLoanOrderId();
                    setHomeShowView(queryCurrentLoanOrderBean);
                    // A successful retry closes any retry dialog still showing from an earlier
                    // failure.
                    if (reTryQueryCurrentLoanOrderDialog != null && reTryQueryCurrentLoanOrderDialog.isShowing())
                        reTryQueryCurrentLoanOrderDialog.dismiss();
                }

                @Override
                public void onFailure(String code, String msg) {
                    // A new dialog replaces the field on every failure. Its left button dismisses
                    // it and calls initUserStatus again, and the dialog cannot be closed any other
                    // way.
                    reTryQueryCurrentLoanOrderDialog = new IOSPromptDialog(mContext);
                    reTryQueryCurrentLoanOrderDialog.setCanceledOnTouchOutside(false);
                    reTryQueryCurrentLoanOrderDialog.setTitle(mContext.getString(R.string.prompt_with_space))
                            .setContent(mContext.getString(R.string.init_app_fail_notice))
                            .setButtonLeft(mContext.getString(R.string.retry))
                            .setAccessibleClose(false)
                            .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                                @Override
                                public void onClickLeft() {
                                    if (reTryQueryCurrentLoanOrderDialog.isShowing())
                                        reTryQueryCurrentLoanOrderDialog.dismiss();
                                    initUserStatus();
                                }

                                @Override
                                public void onClickRight() {

                                }
                            })
                            .show();
                }
            });
        } else {
            // Logged out: the loan-list view replaces whatever the middle area held, without
            // touching recommendations or polling.
            homeFragmentLinMid.removeAllViews();
            homeFragmentLinMid.addView(homeMidStatusLoanView);
        }
        getBottomBanner();
    }

    /**
     * Period term copied from the order in showSuccessView and passed as text to RepayTypeActivity
     * by repayOrder.
     */
    private String periodsTerm;

    /**
     * 根据贷款情况显示对应中间view
     */
    private void setHomeShowView(QueryCurrentLoanOrderNewBean queryCurrentLoanOrderBean) {
        // Polling is stopped before any branch, so only the audit branch restarts it. Each
        // startTask therefore runs on a fresh Timer and Task, because a cancelled or already
        // scheduled TimerTask cannot be scheduled again.
        stopTask();//停止轮询
        homeFragmentLinMid.removeAllViews();
        String loanStatus = queryCurrentLoanOrderBean.getLoanStatus();
        List<QueryCurrentLoanOrderNewBean.LastLoanDetailInfo> detailInfos = queryCurrentLoanOrderBean.getDetailInfos();
        // When the response carries detail entries, showSuccessView renders from the first entry
        // and the top-level status fields below are not consulted.
        if (detailInfos != null && detailInfos.size() > 0) {
            showSuccessView(detailInfos);
            return;
        }
        // A limit status of "S" with no loan status shows the approved view, with the amount plus
        // the currency label and the apply time formatted to seconds.
        if ("S".equals(queryCurrentLoanOrderBean.getCustomerLoanLimitApplyStatus()) && TextUtils.isEmpty(loanStatus)) {
            BusFactory.getBus().post(new Event.TotalEvent("LOAN_STATUS", ""));
            updateRecommend("");
            homeMidStatusPassView.setData(queryCurrentLoanOrderBean.getLoanAmount().toString() + mContext.getString(R.string.RMB),
                    DateUtils.long2StringDate_YYYY_MM_DD_HH_MM_SS(queryCurrentLoanOrderBean.getApplyTime()));
            pageId = BuriedPointConstant.homePageExaminationPassed;
            BuriedPageHelper.saveCurrentPageUrl(pageId);
            homeFragmentLinMid.addView(homeMidStatusPassView);
        } else if (loanStatus != null) {
            BusFactory.getBus().post(new Event.TotalEvent("LOAN_STATUS", loanStatus));
            // Status "12" goes to the loan list only when userStatus is not "2"; with userStatus
            // "2" it falls to the refuse branch further down.
            if ("1".equals(loanStatus) || "9".equals(loanStatus) || "10".equals(loanStatus) || "11".equals(loanStatus)
                    || "13".equals(loanStatus) || ("12".equals(loanStatus) && !"2".equals(queryCurrentLoanOrderBean.getUserStatus()))) {
                //贷款列表
                updateRecommend(loanStatus);
                pageId = BuriedPointConstant.homePageNews;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusLoanView);
            } else if ("2".equals(loanStatus) || "3".equals(loanStatus) || "4".equals(loanStatus)) {
                //审核中
                updateRecommend(loanStatus);
                // Only these three statuses start the once-a-minute audit polling;
                // queryLoanOrderAudit reloads this state when the audit ends.
                startTask();//开启轮询
                homeMidStatusAuditView.setData(queryCurrentLoanOrderBean.getLoanAmount().toString() + mContext.getString(R.string.RMB),
                        DateUtils.long2StringDate_YYYY_MM_DD_HH_MM_SS(queryCurrentLoanOrderBean.getApplyTime()));
                pageId = BuriedPointConstant.homePageExamination;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusAuditView);
            } else if ("5".equals(loanStatus)) {
                //待用户确认借款
                updateRecommend(loanStatus);
                homeMidStatusWaitingView.setData(queryCurrentLoanOrderBean.getLoanAmount().toString() + mContext.getString(R.string.RMB),
                        DateUtils.long2StringDate_YYYY_MM_DD_HH_MM_SS(queryCurrentLoanOrderBean.getApplyTime()));
                pageId = BuriedPointConstant.homePageLoan;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusWaitingView);
            } else if ("12".equals(loanStatus) && "2".equals(queryCurrentLoanOrderBean.getUserStatus()) || "15".equals(loanStatus)) {
                //拒贷 推荐数据
                SharedPreferencesUtil.getInstance().putString("findTypeCode", "load");
                BusFactory.getBus().post(new Event.TotalEvent("DISCOVER_DEFAULT"));
                pageId = BuriedPointConstant.homePageClosePeriod;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeMidStatusRefuseView.showRepayOrder(false, "");
                homeFragmentLinMid.addView(homeMidStatusRefuseView);
                updateRecommend(loanStatus);
            } else if ("6".equals(loanStatus)) {
                //待还款
                updateRecommend(loanStatus);
                // Takes the first plan whose status is "1" and stores its date, its unpaid amount
                // formatted by doubleToStringWithPoint2Zero, and its plan id for repay(). Example:
                // plan statuses ["2", "1", "1"] select the second plan. If none matches, repayDate
                // stays empty and currentUnpaidTotalAmount keeps its previous value.
                String repayDate = "";
                repayPlanList.clear();
                repayPlanList = queryCurrentLoanOrderBean.getRepayPlanList();
                for (int i = 0; i < queryCurrentLoanOrderBean.getRepayPlanList().size(); i++) {
                    if ("1".equals(queryCurrentLoanOrderBean.getRepayPlanList().get(i).getRepayPlanStatus())) {
                        repayDate = DateUtils.long2StringDate_YYYY_MM_DD(queryCurrentLoanOrderBean.getRepayPlanList().get(i).getCurrentRepayDate());
                        currentUnpaidTotalAmount = AccountUtil.doubleToStringWithPoint2Zero(queryCurrentLoanOrderBean.getRepayPlanList().get(i).getCurrentUnpaidTotalAmount());
                        repayPlanId = queryCurrentLoanOrderBean.getRepayPlanList().get(i).getRepayPlanId();
                        break;
                    }
                }
                // Period text is built from the total, the remaining count (total minus paid) and
                // the paid count; for 12 total and 4 paid the numbers shown are 12, 8 and 4.
                homeMidStatusRepayView.setData(
                        currentUnpaidTotalAmount,
                        repayDate,
                        mContext.getString(R.string.total_letter) + queryCurrentLoanOrderBean.getPeriodsTotal() +
                                mContext.getString(R.string.period_show_pay) + (queryCurrentLoanOrderBean.getPeriodsTotal() - queryCurrentLoanOrderBean.getPaidperiodsTotal())
                                + mContext.getString(R.string.period_have_pay) + queryCurrentLoanOrderBean.getPaidperiodsTotal() + mContext.getString(R.string.period_with_flag));
                pageId = BuriedPointConstant.homePageRepayment;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusRepayView);
            } else if ("7".equals(loanStatus) || "8".equals(loanStatus)) {
                //逾期
                updateRecommend(loanStatus);
                // Stops at the first plan with status "3" or "1", whichever comes first. For a "3"
                // plan the amount shown is the order-wide overdue unpaid total, not that plan's
                // amount. repayPlanId is not changed here, because repayOverdue passes an empty
                // plan id.
                String repayDate = "";
                repayPlanList.clear();
                repayPlanList = queryCurrentLoanOrderBean.getRepayPlanList();
                for (int i = 0; i < queryCurrentLoanOrderBean.getRepayPlanList().size(); i++) {
                    if ("3".equals(queryCurrentLoanOrderBean.getRepayPlanList().get(i).getRepayPlanStatus())) {//已逾期有逾期金额
                        repayDate = DateUtils.long2StringDate_YYYY_MM_DD(queryCurrentLoanOrderBean.getRepayPlanList().get(i).getCurrentRepayDate());
                        currentUnpaidTotalAmount = queryCurrentLoanOrderBean.getOverdueUnpaidTotalAmount().toString();
                        break;
                    } else if ("1".equals(queryCurrentLoanOrderBean.getRepayPlanList().get(i).getRepayPlanStatus())) {//正常期数
                        repayDate = DateUtils.long2StringDate_YYYY_MM_DD(queryCurrentLoanOrderBean.getRepayPlanList().get(i).getCurrentRepayDate());
                        currentUnpaidTotalAmount = AccountUtil.doubleToStringWithPoint2Zero(queryCurrentLoanOrderBean.getRepayPlanList().get(i).getCurrentUnpaidTotalAmount());
                        break;
                    }
                }
                homeMidStatusOverdueView.setData(
                        currentUnpaidTotalAmount,
                        repayDate,
                        mContext.getString(R.string.total_letter) + queryCurrentLoanOrderBean.getPeriodsTotal() + mContext.getString(R.string.period_show_pay)
                                + (queryCurrentLoanOrderBean.getPeriodsTotal() - queryCurrentLoanOrderBean.getPaidperiodsTotal()) + mContext.getString(R.string.period_have_pay) + queryCurrentLoanOrderBean.getPaidperiodsTotal() + mContext.getString(R.string.period_with_flag),
                        queryCurrentLoanOrderBean.getOverdueUnpaidPeriodsTotal() == 0 ? "" : mContext.getString(R.string.overdue) + queryCurrentLoanOrderBean.getOverdueUnpaidPeriodsTotal() + mContext.getString(R.string.period_letter));
                pageId = BuriedPointConstant.homePageOverdue;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusOverdueView);
            } else {
                //其它状态
                updateRecommend(loanStatus);
                pageId = BuriedPointConstant.homePageNews;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusLoanView);
            }
        } else {
            BusFactory.getBus().post(new Event.TotalEvent("LOAN_STATUS", ""));
            updateRecommend("");
            pageId = BuriedPointConstant.homePageNews;
            BuriedPageHelper.saveCurrentPageUrl(pageId);
            homeFragmentLinMid.addView(homeMidStatusLoanView);
        }
        BusFactory.getBus().post(new Event.TotalEvent("eventGoDiscoverReload"));
    }

    /**
     * 显示订单有值时的状态页面
     *
     * @param detailInfos
     */
    private void showSuccessView(@NonNull List<QueryCurrentLoanOrderNewBean.LastLoanDetailInfo> detailInfos) {
        QueryCurrentLoanOrderNewBean.LastLoanDetailInfo detailInfo = detailInfos.get(0);
        loanProductId = detailInfo.getLoanProductId();
        queryCurrentLoanOrderBean.setLoanProductId(loanProductId);
        loanOrderId = detailInfo.getLoanOrderId();
        periodsTerm = queryCurrentLoanOrderBean.getPeriodsTerm();
        // Product KPLOAN-005 gets the full repayment and overdue views; any other product with
        // status 6, 7 or 8 gets the refuse view with a repay-order notice instead.
        boolean isKPloan = "KPLOAN-005".equals(loanProductId);
        // 有额度
        if ("S".equals(detailInfo.getCustomerLoanLimitApplyStatus())) {
            BusFactory.getBus().post(new Event.TotalEvent("LOAN_STATUS", ""));
            updateRecommend("");
            homeMidStatusPassView.setData(detailInfo.getLoanAmount().toString() + mContext.getString(R.string.RMB),
                    DateUtils.long2StringDate_YYYY_MM_DD_HH_MM_SS(detailInfo.getApplyTime()));
            pageId = BuriedPointConstant.homePageExaminationPassed;
            BuriedPageHelper.saveCurrentPageUrl(pageId);
            homeFragmentLinMid.addView(homeMidStatusPassView);
            return;
        }
        //页面状态判断
        String loanStatus = detailInfo.getLoanStatus();
        // A null status becomes "" so the bus event always carries a non-null value; an empty
        // status then falls through to the loan-list view.
        if (TextUtils.isEmpty(loanStatus)) {
            loanStatus = "";
        }
        BusFactory.getBus().post(new Event.TotalEvent("LOAN_STATUS", loanStatus));//eventbus通知页面变化
        if ("5".equals(loanStatus)) {
            //待用户确认借款
            updateRecommend(loanStatus);
            //订单
            homeMidStatusWaitingView.setData(detailInfo.getLoanAmount().toString() + mContext.getString(R.string.RMB),
                    DateUtils.long2StringDate_YYYY_MM_DD_HH_MM_SS(detailInfo.getApplyTime()));
            pageId = BuriedPointConstant.homePageLoan;
            BuriedPageHelper.saveCurrentPageUrl(pageId);
            homeFragmentLinMid.addView(homeMidStatusWaitingView);
            return;
        }
        //主要区分  KPLOAN-005 场景
        if (isKPloan) {
            if ("6".equals(loanStatus)) {
                //待还款
                updateRecommend(loanStatus);
                String repayDate = "";
                repayPlanList.clear();
                repayPlanList = detailInfo.getRepayPlanList();
                // Same first-plan selection as the top-level repayment branch, but read from the
                // detail entry's own plan list and period counts.
                for (int i = 0; i < detailInfo.getRepayPlanList().size(); i++) {
                    if ("1".equals(detailInfo.getRepayPlanList().get(i).getRepayPlanStatus())) {
                        repayDate = DateUtils.long2StringDate_YYYY_MM_DD(detailInfo.getRepayPlanList().get(i).getCurrentRepayDate());
                        currentUnpaidTotalAmount = AccountUtil.doubleToStringWithPoint2Zero(detailInfo.getRepayPlanList().get(i).getCurrentUnpaidTotalAmount());
                        repayPlanId = detailInfo.getRepayPlanList().get(i).getRepayPlanId();
                        break;
                    }
                }
                homeMidStatusRepayView.setData(
                        currentUnpaidTotalAmount,
                        repayDate,
                        mContext.getString(R.string.total_letter) + detailInfo.getPeriodsTotal() +
                                mContext.getString(R.string.period_show_pay) + (detailInfo.getPeriodsTotal() - detailInfo.getPaidperiodsTotal())
                                + mContext.getString(R.string.period_have_pay) + detailInfo.getPaidperiodsTotal() + mContext.getString(R.string.period_with_flag));
                pageId = BuriedPointConstant.homePageRepayment;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusRepayView);
            } else if ("7".equals(loanStatus) || "8".equals(loanStatus)) {
                //逾期
                updateRecommend(loanStatus);
                String repayDate = "";
                repayPlanList.clear();
                repayPlanList = detailInfo.getRepayPlanList();
                // Same overdue selection as in setHomeShowView, using the detail entry's overdue
                // total when a plan with status "3" comes first.
                for (int i = 0; i < detailInfo.getRepayPlanList().size(); i++) {
                    if ("3".equals(detailInfo.getRepayPlanList().get(i).getRepayPlanStatus())) {//已逾期有逾期金额
                        repayDate = DateUtils.long2StringDate_YYYY_MM_DD(detailInfo.getRepayPlanList().get(i).getCurrentRepayDate());
                        currentUnpaidTotalAmount = detailInfo.getOverdueUnpaidTotalAmount().toString();
                        break;
                    } else if ("1".equals(detailInfo.getRepayPlanList().get(i).getRepayPlanStatus())) {//正常期数
                        repayDate = DateUtils.long2StringDate_YYYY_MM_DD(detailInfo.getRepayPlanList().get(i).getCurrentRepayDate());
                        currentUnpaidTotalAmount = AccountUtil.doubleToStringWithPoint2Zero(detailInfo.getRepayPlanList().get(i).getCurrentUnpaidTotalAmount());
                        break;
                    }
                }
                homeMidStatusOverdueView.setData(
                        currentUnpaidTotalAmount,
                        repayDate,
                        mContext.getString(R.string.total_letter) + detailInfo.getPeriodsTotal() + mContext.getString(R.string.period_show_pay)
                                + (detailInfo.getPeriodsTotal() - detailInfo.getPaidperiodsTotal()) + mContext.getString(R.string.period_have_pay) + detailInfo.getPaidperiodsTotal() + mContext.getString(R.string.period_with_flag),
                        detailInfo.getOverdueUnpaidPeriodsTotal() == 0 ? "" : mContext.getString(R.string.overdue) + detailInfo.getOverdueUnpaidPeriodsTotal() + mContext.getString(R.string.period_letter));
                pageId = BuriedPointConstant.homePageOverdue;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusOverdueView);
            } else {
                updateRecommend(loanStatus);
                pageId = BuriedPointConstant.homePageNews;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusLoanView);
            }
        } else {
            if ("6".equals(loanStatus)) {
                updateRecommend(loanStatus);
                // For other products the refuse view gets the order and product ids so it can open
                // the order itself; pageId is not changed in these two branches.
                homeMidStatusRefuseView.showRepayOrder(true, mContext.getString(R.string.wait_repay_order));
                homeMidStatusRefuseView.setLoanOrderId(detailInfo.getLoanOrderId());
                homeMidStatusRefuseView.setLoanProductId(detailInfo.getLoanProductId());
                homeFragmentLinMid.addView(homeMidStatusRefuseView);
            } else if ("7".equals(loanStatus) || "8".equals(loanStatus)) {
                updateRecommend(loanStatus);
                //逾期
                homeMidStatusRefuseView.showRepayOrder(true, mContext.getString(R.string.wait_repay_order_over));
                homeMidStatusRefuseView.setLoanOrderId(detailInfo.getLoanOrderId());
                homeMidStatusRefuseView.setLoanProductId(detailInfo.getLoanProductId());
                homeFragmentLinMid.addView(homeMidStatusRefuseView);
            } else {
                updateRecommend(loanStatus);
                pageId = BuriedPointConstant.homePageNews;
                BuriedPageHelper.saveCurrentPageUrl(pageId);
                homeFragmentLinMid.addView(homeMidStatusLoanView);
            }
        }
    }


    /**
     * Resets batch paging, then asks querySetting whether recommendations are on for this status.
     * Only the value "ON" starts the hot, batch and credit-card requests and shows the block; a
     * null result, any other value or a failure hides it and destroys the marquee.
     */
    private void updateRecommend(final String status) {
        anotherBatchPage = 1;
        totalAnotherBatchRecords = 0;
        ApiImplement.getInstance(mContext).querySetting(status, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                GetSettingBean settingBean = (GetSettingBean) result;
                if (settingBean != null) {
                    if ("ON".equals(settingBean.getSettingValue())) {
                        //获取热门借款产品列表
                        getHotProduct(status);
                        //换一批
                        getAnotherBatch(status);
                        //热门信用卡
                        getHotCard(status);
                        homeRecommendView.setVisibility(View.VISIBLE);
                        homeRecommendView.setLoanStatus(status);
                        // The listener captures status, so later batch pages are requested with
                        // the status from this render until updateRecommend runs again.
                        homeRecommendView.setOnRecommendViewClickInface(new OnRecommendViewClickInface() {
                            @Override
                            public void anotherBatch() {
                                if (totalAnotherBatchRecords != 0) {
                                    //点击后页数加1
                                    anotherBatchPage++;
                                    //每页4条，超过总页数时回到第一页
                                    if (anotherBatchPage > (totalAnotherBatchRecords / 4 + (totalAnotherBatchRecords % 4 == 0 ? 0 : 1)))
                                        anotherBatchPage = 1;
                                    //换一批
                                    getAnotherBatch(status);
                                }
                            }
                        });
                    } else {
                        homeRecommendView.setVisibility(View.GONE);
                        bannerMarquee.destroy();
                    }
                } else {
                    homeRecommendView.setVisibility(View.GONE);
                    bannerMarquee.destroy();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                homeRecommendView.setVisibility(View.GONE);
                bannerMarquee.destroy();
            }
        });
    }

    /**
     * 网络请求错误框重试
     */
    private void reTry() {
        IOSPromptDialog iosPromptDialog = new IOSPromptDialog(mContext);
        iosPromptDialog.setCanceledOnTouchOutside(false);
        iosPromptDialog.setTitle(mContext.getString(R.string.prompt_with_space))
                .setContent(mContext.getString(R.string.init_app_fail_notice))
                .setButtonLeft(mContext.getString(R.string.retry))
                .setButtonRight(mContext.getString(R.string.exit_app))
                .setAccessibleClose(false)
                .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                    @Override
                    public void onClickLeft() {
                        if (iosPromptDialog.isShowing())
                            iosPromptDialog.dismiss();
                        updateStgy();
                    }

                    @Override
                    public void onClickRight() {
                        if (iosPromptDialog.isShowing())
                            iosPromptDialog.dismiss();
                        ActivityCollector.finishAll();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                })
                .show();
    }


    /**
     * 强制更新
     */
    private void forceUpdate(String updateInfo, final String updateUrl) {
        IOSPromptDialog iosPromptDialog = new IOSPromptDialog(mContext);
        iosPromptDialog.setCanceledOnTouchOutside(false);
        iosPromptDialog.setTitle(mContext.getString(R.string.notice_with_space))
                .setContent("" + updateInfo)
                .setButtonLeft(mContext.getString(R.string.update_immediately))
                .setAccessibleClose(false)
                .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                    @Override
                    public void onClickLeft() {
                        //点击更新，并退出app。
                        updateApk(updateUrl);
                    }

                    @Override
                    public void onClickRight() {

                    }
                })
                .show();
    }

    /**
     * 每天提醒一次
     *
     * @param updateInfo
     * @param updateUrl
     */
    private void warnUpdateEveryDay(String updateInfo, final String updateUrl) {
        String updateFirstPrompt = SharedPreferencesUtil.getInstance().getString("updateFirstPrompt", "");
        Calendar ca = Calendar.getInstance();
        // The day key is the year, Calendar's zero-based month and the day of month joined without
        // separators. The new key is stored before the dialog is shown, so later calls on the same
        // day return without a prompt even if the first dialog was cancelled.
        String time = "" + ca.get(Calendar.YEAR) + ca.get(Calendar.MONTH) + ca.get(Calendar.DAY_OF_MONTH);
        if (TextUtils.isEmpty(updateFirstPrompt) || !time.equals(updateFirstPrompt)) {
            SharedPreferencesUtil.getInstance().putString("updateFirstPrompt", time);
            IOSPromptDialog iosPromptDialog = new IOSPromptDialog(mContext);
            iosPromptDialog.setCanceledOnTouchOutside(false);
            iosPromptDialog.setTitle(mContext.getString(R.string.notice_with_space))
                    .setContent("" + updateInfo)
                    .setButtonLeft(mContext.getString(R.string.cancel))
                    .setButtonRight(mContext.getString(R.string.update))
                    .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                        @Override
                        public void onClickLeft() {
                            if (iosPromptDialog.isShowing())
                                iosPromptDialog.dismiss();
                        }

                        @Override
                        public void onClickRight() {
                            if (iosPromptDialog.isShowing())
                                iosPromptDialog.dismiss();
                            updateApk(updateUrl);
                        }
                    })
                    .show();
        }
    }

    /**
     * 每次都提醒
     *
     * @param updateInfo
     * @param updateUrl
     */
    private void warnUpdateEveryTime(String updateInfo, final String updateUrl) {
        // Shown on every strategy response with updateType "2" and a hint type other than "2";
        // cancel just dismisses, and update dismisses and starts the download.
        IOSPromptDialog iosPromptDialog = new IOSPromptDialog(mContext);
        iosPromptDialog.setCanceledOnTouchOutside(false);
        iosPromptDialog.setTitle(mContext.getString(R.string.notice_with_space))
                .setContent("" + updateInfo)
                .setButtonLeft(mContext.getString(R.string.cancel))
                .setButtonRight(mContext.getString(R.string.update))
                .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                    @Override
                    public void onClickLeft() {
                        if (iosPromptDialog.isShowing())
                            iosPromptDialog.dismiss();
                    }

                    @Override
                    public void onClickRight() {
                        if (iosPromptDialog.isShowing())
                            iosPromptDialog.dismiss();
                        updateApk(updateUrl);
                    }
                })
                .show();
    }

    /**
     * 顶部banner点击事件
     */
    @Override
    public void OnBannerClick(int position) {
        // position comes from the banner and is used as an index into bannerShowList, which holds
        // only the status "1" entries that the banner was built from.
        if (bannerShowList != null && bannerShowList.size() > 0) {
            //埋点
            BuriedPointHelper.acquisition(BuriedPointConstant.loanBanner, null, bannerShowList.get(position).getBannerShowNo(), bannerShowList.get(position).getBannerShowNo());
            // Only banner URLs starting with "http" open the web view; other or null URLs are
            // logged for analytics but not opened.
            if (bannerShowList.get(position).getBannerUrl() != null && bannerShowList.get(position).getBannerUrl().startsWith("http")) {
                startActivity(WebViewBaseActivity.getAcIntent(mContext, bannerShowList.get(position).getBannerUrl()));
            }
        }
    }

    @Override
    public void chooseLoanLimit() {
    }

    /**
     * 申请，未登录时前往登录
     */
    @Override
    public void apply() {
        BuriedPointHelper.acquisition(BuriedPointConstant.loanButton);
        // Only the logged-out case is handled: it opens the login screen and shows a toast. For a
        // logged-in user this callback only records the analytics event.
        if (!BaseApplication.loginStatus) {
            startActivity(new Intent(mContext, LoginActivity.class));
            UIUtils.showToastShort(mContext.getString(R.string.please_login));
        }
    }

    @Override
    public void checkDetailExamining() {
        // Passes the whole order response with the order id; checkDetailLoan below passes the
        // product id instead. Both use the values stored by the last render.
        startActivity(LoanDetailActivity.getAcIntent(mContext, loanOrderId, queryCurrentLoanOrderBean));
    }

    @Override
    public void checkDetailLoan() {
        startActivity(LoanDetailActivity.getAcIntent(mContext, loanOrderId, loanProductId));
    }

    /**
     * 去提现
     */
    @Override
    public void getNow() {
        // Without an order response, only a failure toast is shown.
        if (queryCurrentLoanOrderBean != null) {
            String loanProductId = queryCurrentLoanOrderBean.getLoanProductId();
            String platformChannel = "";
            String channelFrom= "";
            // Products other than KPLOAN-005 must first open the business through the API.
            // Platform channel and channel source come from the first stored configuration entry
            // with the same product id, and stay empty strings when no entry matches.
            if (!"KPLOAN-005".equals(loanProductId)) {
                // The configuration JSON is read from preferences, and ProductConfigureUtil
                // supplies the default string when nothing is stored.
                String infoStr = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.PRODUCT_CONFIGURE, ProductConfigureUtil.getProductConfigureInfo());
                Gson gson = new Gson();
                List<ProductConfigureInfoBean> infoBean = gson.fromJson(infoStr, new TypeToken<List<ProductConfigureInfoBean>>() {
                }.getType());
                for (ProductConfigureInfoBean bean : infoBean) {
                    if (bean.getLoanProductId().equals(loanProductId)) {
                        platformChannel = bean.getProductConfigureInfo().getPlatformChannel();
                        channelFrom=bean.getProductConfigureInfo().getChannelFrom();
                        break;
                    }
                }
                ApiImplement.getInstance(mContext).openProductBusinessNew(platformChannel,channelFrom, loanProductId, new ApiImplement.OnApiImplementInface() {
                    @Override
                    public void onSuccess(BaseResponseBean result) {
                        // Success passes the whole order response to BindCardActivity under the
                        // key queryCurrentLoanOrderBean.
                        startActivity(new Intent(mContext, BindCardActivity.class).putExtra("queryCurrentLoanOrderBean", queryCurrentLoanOrderBean));
                    }

                    @Override
                    public void onFailure(String code, String returnMsg) {
                        // The check comes before the increment, so failures 1 to 3 only toast and
                        // the 4th onward also opens the bind-card page. openFailCount is reset to 0
                        // in onResume while this page is visible.
                        if (openFailCount > 2)
                            startActivity(new Intent(mContext, BindCardActivity.class).putExtra("queryCurrentLoanOrderBean", queryCurrentLoanOrderBean));
                        openFailCount++;
                        UIUtils.showToastShort(returnMsg);
                    }
                });
            } else {
                // KPLOAN-005 skips the open-business call and goes straight to binding a card.
                startActivity(new Intent(mContext, BindCardActivity.class).putExtra("queryCurrentLoanOrderBean", queryCurrentLoanOrderBean));
            }
        } else
            UIUtils.showToastShort(mContext.getString(R.string.get_current_loan_order_fail));
    }


    /**
     * 待还款
     */
    @Override
    public void checkRepayPlan() {
        // checkRepayPlan and checkRepayPlanOverdue open the same plan screen with the order and
        // product ids stored by the last render.
        startActivity(RepayPlanActivity.getAcIntent(mContext, loanOrderId, loanProductId));
    }

    @Override
    public void repay() {
        repayOrder(false);
    }


    /**
     * 待逾期还款
     */
    @Override
    public void checkRepayPlanOverdue() {
        startActivity(RepayPlanActivity.getAcIntent(mContext, loanOrderId, loanProductId));
    }

    @Override
    public void repayOverdue() {
        repayOrder(true);
    }

    /**
     * 点击逾期和还款按钮 进行还款
     */
    private void repayOrder(boolean isOverdue) {
        // Starts location and records the repay click, then opens RepayTypeActivity. Overdue
        // repayment sends an empty plan id; normal repayment sends repayPlanId, or "" when it is
        // 0. Both send the amount stored by the last render.
        LocationHelper.startLocation();
        BuriedPointHelper.acquisition(BuriedPointConstant.repayClick);
        if (isOverdue)
            startActivity(RepayTypeActivity.getReturnIntent(mContext, loanOrderId, "", periodsTerm + "", "", currentUnpaidTotalAmount, queryCurrentLoanOrderBean.getLoanProductId()));
        else {
            String repayPlanidStr = repayPlanId == 0 ? "" : repayPlanId + "";
            startActivity(RepayTypeActivity.getReturnIntent(mContext, loanOrderId, repayPlanidStr, periodsTerm + "", "", currentUnpaidTotalAmount, queryCurrentLoanOrderBean.getLoanProductId()));
        }
    }

    /**
     * Values written while rendering the repayment and overdue states and read by repayOrder.
     * repayPlanId stays at its last value, or 0, until a plan with status "1" is found in a normal
     * repayment render.
     */
    private long repayPlanId;
    private String currentUnpaidTotalAmount;
    private List<QueryCurrentLoanOrderNewBean.RepayPlan> repayPlanList;
    private String loanOrderId;
    private String loanProductId;
    /**
     * Last current-order response, or null before the first success. getNow checks it for null,
     * while repayOrder and checkDetailExamining pass it on as it is.
     */
    private QueryCurrentLoanOrderNewBean queryCurrentLoanOrderBean;

    /**
     * 点击精选新闻
     *
     * @param position
     */

    @Override
    public void hotNewsItem(int position) {
        // A null list or an out-of-range position is ignored without opening anything.
        if (itemUnLoginDataList != null && position >= 0 && position < itemUnLoginDataList.size()) {
            startActivity(WebViewBaseActivity.getAcIntent(mContext, itemUnLoginDataList.get(position).getResourceLink()));
        }
    }

    /**
     * Called while the seek bar is being dragged; up() must follow to give touch handling back to
     * the scroll view and the refresh layout.
     */
    @Override
    public void moving() {
        //用来解决HomeView中滑动seekBar引起的事件冲突
        homeFragmentScrollView.requestDisallowInterceptTouchEvent(true);
        //用来解决scrollView在滑动时下拉刷新的事件冲突
        homeFragmentRefreshLayout.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void up() {
        //用来解决HomeView中滑动seekBar引起的事件冲突
        homeFragmentScrollView.requestDisallowInterceptTouchEvent(false);
        //用来解决scrollView在滑动时下拉刷新的事件冲突
        homeFragmentRefreshLayout.requestDisallowInterceptTouchEvent(false);
    }

    @OnClick({R.id.home_fragment_lin_bottom})
    public void clickEvent(View view) {
        // The bottom area sends the user to the discover tab through the bus after recording the
        // analytics event.
        switch (view.getId()) {
            case R.id.home_fragment_lin_bottom:
                //埋点，发现tab
                BuriedPointHelper.acquisition(BuriedPointConstant.loanClosePeriodMore);
                BusFactory.getBus().post(new Event.TotalEvent("eventGoDiscover"));
                break;
        }
    }

    /**
     * Runs on the main thread. Logout and eventGoHome rerun the full initApp chain and reset
     * findTypeCode to "news". Login, withdrawal success and sign success only reload the loan
     * state, and sign success also asks for push permission when push is off.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.TotalEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.name)) {
                if (event.name.equals("event_login_out") || event.name.equals("eventGoHome")) {
                    SharedPreferencesUtil.getInstance().putString("findTypeCode", "news");
                    //在首页重新init，刷新页面
                    initApp();
                } else if (event.name.equals("event_login") ||
                        event.name.equals("eventGetMoneySuccess") ||
                        event.name.equals("eventLoanSignSuccess")) {
                    initUserStatus();
                    if (event.name.equals("eventLoanSignSuccess") && !PhoneSettingUtil.isOpenPushMessage(mContext))
                        showPushDialog();
                }
            }
        }
    }


    /**
     * 推送开启弹框
     */
    private void showPushDialog() {
        // The go-to-settings button opens the general system settings screen; if no activity can
        // handle it, the exception is caught and a failure toast is shown.
        final PromptDialog promptDialog = new PromptDialog(mContext);
        promptDialog.setCanceledOnTouchOutside(false);
        promptDialog.setTitle(mContext.getString(R.string.open_push))
                .setContent(mContext.getString(R.string.open_push_content))
                .setButtonLeft(mContext.getString(R.string.cancel))
                .setButtonRight(mContext.getString(R.string.go_open_push))
                .setButtonBlue(false)
                .setDialogClickInface(new PromptDialog.OnDialogClickInface() {
                    @Override
                    public void onClickLeft() {
                        promptDialog.dismiss();
                    }

                    @Override
                    public void onClickRight() {
                        promptDialog.dismiss();
                        Intent intent;
                        try {
                            intent = new Intent(Settings.ACTION_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            UIUtils.showToastLong(mContext.getString(R.string.open_push_fail));
                        }

                    }
                })
                .show();
    }


    /**
     * Cleanup order matters: dialog, polling, marquee and the Rx subscription are released while
     * the views are still bound, and unbind comes last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downLoadDialog != null) {
            downLoadDialog.cancel();
            downLoadDialog = null;
        }
        // Stopping the Timer here also keeps a pending audit poll from calling initUserStatus on
        // views that are being destroyed.
        stopTask();//停止轮询
        //清空资源
        bannerMarquee.destroy();
        rxManager.unRegister();
        unbinder.unbind();
    }

    /**
     * downLoadUrl and file keep the last download target so that the permission callbacks can
     * repeat updateApk or installAPK.
     */
    private String downLoadUrl;
    private File file;
    /**
     * The two request codes let onRequestPermissionsResult tell whether to retry the download or
     * the install.
     */
    private final static int REQUEST_DOWNLOAD_ASK_PERMISSIONS = 4097;
    private final static int REQUEST_INSTALL_ASK_PERMISSIONS = 4098;
    /**
     * Candidate permissions checked by checkRequiredPermission; the install permission is given as
     * a raw string.
     */
    private static final String[] permissionsArray = new String[]
            {Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE,
                    "android.permission.REQUEST_INSTALL_PACKAGES"};
    /**
     * Filled by checkRequiredPermission with each permission from permissionsArray that is not yet
     * granted, and then passed to requestPermissions.
     */
    private List<String> permissionsList = new ArrayList<String>();

    /**
     * 更新应用
     *
     * @param downLoadUrl
     */
    private void updateApk(final String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
        //下载模式
        if (downLoadDialog == null)
            downLoadDialog = new DownLoadDialog(mContext);
        try {
            // The file name is the part of the URL after its last slash; for a URL ending in
            // "/app.apk" the target is temp/app.apk under external storage.
            final File file = IOHelper.makeFilePath(Environment.getExternalStorageDirectory().getPath() + "/temp/", downLoadUrl.substring(downLoadUrl.lastIndexOf("/") + 1));
            this.file = file;
            // DisposableObserver calls onStart when subscribed, so the progress dialog appears
            // before the first progress value arrives.
            final DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {
                @Override
                protected void onStart() {
                    super.onStart();
                    if (downLoadDialog != null)
                        downLoadDialog.show();
                }

                @Override
                public void onNext(Integer value) {
                    if (downLoadDialog != null)
                        downLoadDialog.setProgressData(value);
                }

                @Override
                public void onError(Throwable e) {
                    if (downLoadDialog != null)
                        downLoadDialog.dismiss();
                    final IOSPromptDialog iosPromptDialog = new IOSPromptDialog(mContext);
                    iosPromptDialog.setCanceledOnTouchOutside(false);
                    iosPromptDialog.setTitle(mContext.getString(R.string.prompt_with_space))
                            .setContent(mContext.getString(R.string.download_apk_fail))
                            .setButtonLeft(mContext.getString(R.string.retry))
                            .setAccessibleClose(false)
                            .setDialogClickInface(new IOSPromptDialog.OnDialogClickInface() {
                                @Override
                                public void onClickLeft() {
                                    iosPromptDialog.dismiss();
                                    updateStgy();
                                }

                                @Override
                                public void onClickRight() {
                                }
                            })
                            .show();
                }

                @Override
                public void onComplete() {
                    if (downLoadDialog != null)
                        downLoadDialog.dismiss();
                    installAPK(file);
                }
            };
            // The observer is registered before subscribing, so that rxManager.unRegister in
            // onDestroyView covers a download still in progress.
            rxManager.register(observer);
            RxDownLoadManager.getInstance().downLoad(downLoadUrl, file)
                    .compose(RxHelper.<Integer>rxSchedulerHelper())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
            UIUtils.showToastShort(mContext.getString(R.string.download_apk_fail));
        }
    }


    /**
     * Installs only a package that exists and passes isSignedAsCurrentApp; a package that fails
     * the check is deleted. After starting the installer, the app kills its own process.
     */
    private void installAPK(File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext,
                    "android.permission.REQUEST_INSTALL_PACKAGES") != PackageManager.PERMISSION_GRANTED) {
                // 检查存储权限,若没通过则开启一个请求框
                checkRequiredPermission(REQUEST_INSTALL_ASK_PERMISSIONS);
                return;
            }
        }
        if (!file.exists()) {
            return;
        }
        if (!isSignedAsCurrentApp(file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mContext, "com.gs.xinmaliu.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mContext.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 校验安装包与当前应用包名及签名一致
     */
    private boolean isSignedAsCurrentApp(File apk) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    /**
     * Collects every permission from permissionsArray that is not granted and requests them with
     * the given code; mContext must be an Activity for the cast.
     */
    private void checkRequiredPermission(final int requestCode) {
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }
        if (requestCode == REQUEST_DOWNLOAD_ASK_PERMISSIONS)
            ActivityCompat.requestPermissions((Activity) mContext, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_DOWNLOAD_ASK_PERMISSIONS);
        else if (requestCode == REQUEST_INSTALL_ASK_PERMISSIONS)
            ActivityCompat.requestPermissions((Activity) mContext, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_INSTALL_ASK_PERMISSIONS);
    }

    /**
     * 获取请求权限的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 下载权限
            case REQUEST_DOWNLOAD_ASK_PERMISSIONS: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        updateApk(downLoadUrl);
                    }
                }
                break;
            }
            //安装权限
            case REQUEST_INSTALL_ASK_PERMISSIONS: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        installAPK(file);
                    }
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 底部banner
     */
    private void getBottomBanner() {
        // Asks for the first item of page 1 with size 1 of content_choiceness; on success its
        // image is shown with bg_home as the error image, and on failure bg_home is loaded
        // directly.
        ApiImplement.getInstance(mContext).getContentInfoPageList("1", "1", "content_choiceness", new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                GetContentInfoPageListBean contentInfoPageListBean = (GetContentInfoPageListBean) result;
                if (contentInfoPageListBean.getFrontendResources() != null && contentInfoPageListBean.getFrontendResources().size() > 0) {
                    frontendResource = contentInfoPageListBean.getFrontendResources().get(0);
                    Glide.with(mContext).load(frontendResource.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.mipmap.bg_home).into(bottomProductIv);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                Glide.with(mContext).load(R.mipmap.bg_home).asBitmap().error(R.mipmap.bg_home).into(bottomProductIv);
            }
        });
    }

    /**
     * 登录界面
     */
    private void goLogin() {
        // Started through getContext(), so FLAG_ACTIVITY_NEW_TASK is added.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    //滚动条封面的商品
    private void getHotProduct(String status) {
        // Both lists are cleared before the request, so an empty or failed response leaves the
        // marquee and recommend views with empty or stale data, depending on whether setData is
        // reached.
        refuseDataList.clear();
        bannerList.clear();
        ApiImplement.getInstance(mContext).getQueryProductList("hot", status, 1, 10, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                QueryProductItem queryProductItem = (QueryProductItem) result;
                if (queryProductItem != null && queryProductItem.getProductInfoList() != null && queryProductItem.getProductInfoList().size() > 0) {
                    bannerList.addAll(queryProductItem.getProductInfoList());
                    bannerMarquee.setData(bannerList);

                    List<QueryProductItem.ProductInfo> productInfoList = queryProductItem.getProductInfoList();
                    // At most five entries are converted: with seven products five are used, and
                    // with three all three.
                    for (int i = 0; i < (productInfoList.size() >= 5 ? 5 : productInfoList.size()); i++) {
                        QueryProductItem.ProductInfo productInfo = productInfoList.get(i);
                        GetContentInfoPageListBean.ExtendInfo extendInfo = new GetContentInfoPageListBean.ExtendInfo();
                        extendInfo.setImageUrl(productInfo.getIcon());
                        extendInfo.setResourceNo(productInfo.getProductId());
                        // An empty applyTotal counts as 0; any other value is parsed with
                        // Integer.parseInt, which throws on non-numeric text.
                        extendInfo.setApplyNumber(TextUtils.isEmpty(productInfo.getApplyTotal()) ? 0 : Integer.parseInt(productInfo.getApplyTotal()));
                        extendInfo.setLabel(productInfo.getTag());
                        extendInfo.setPromotionLink(productInfo.getExtensionUrl());
                        extendInfo.setProductName(productInfo.getProductName());
                        extendInfo.setLimit(TextUtils.isEmpty(productInfo.getLimitAmountAfter()) ? "" : productInfo.getLimitAmountAfter());
                        extendInfo.setMonthlyInterestRate(productInfo.getInterestBegin());
                        extendInfo.setRecommendReason(productInfo.getRecommendReasons().trim());
                        refuseDataList.add(extendInfo);
                    }
                    homeRecommendView.setData(refuseDataList);
                    return;
                }
                bannerMarquee.setData(bannerList);
                homeRecommendView.setData(refuseDataList);
            }

            @Override
            public void onFailure(String code, String returnMsg) {

            }
        });
    }

    //换一批
    private void getAnotherBatch(String status) {
        anotherBatchList.clear();
        // Requests one page of 4 for the current anotherBatchPage; empty and failed responses
        // still call setBatchData with the cleared list, so the old batch disappears.
        ApiImplement.getInstance(mContext).getQueryProductListBatch("batchChange", status, anotherBatchPage, 4, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                QueryProductItem queryProductItem = (QueryProductItem) result;
                if (queryProductItem != null && queryProductItem.getProductInfoList() != null && queryProductItem.getProductInfoList().size() > 0) {
                    // totalAnotherBatchRecords is updated only here, so it keeps its value from
                    // the last non-empty page when a later page comes back empty.
                    totalAnotherBatchRecords = queryProductItem.getTotalRecords();
                    anotherBatchList.addAll(queryProductItem.getProductInfoList());
                    homeRecommendView.setBatchData(anotherBatchList);
                } else {
                    homeRecommendView.setBatchData(anotherBatchList);
                }
            }

            @Override
            public void onFailure(String code, String returnMsg) {
                homeRecommendView.setBatchData(anotherBatchList);
            }
        });
    }

    //热门信用卡
    private void getHotCard(String status) {
        hotCardList.clear();
        // Requests the first 3 hot credit cards; a failure leaves the card list view unchanged,
        // even though hotCardList was already cleared.
        ApiImplement.getInstance(mContext).getQueryProductList("hotCredit", status, 1, 3, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                QueryProductItem queryProductItem = (QueryProductItem) result;
                if (queryProductItem != null && queryProductItem.getProductInfoList() != null && queryProductItem.getProductInfoList().size() > 0) {
                    hotCardList.addAll(queryProductItem.getProductInfoList());
                    homeRecommendView.setCardList(hotCardList);
                } else {

                    homeRecommendView.setCardList(hotCardList);
                }
            }

            @Override
            public void onFailure(String code, String returnMsg) {

            }
        });
    }

    /**
     * Polling stops whenever the fragment stops; it restarts only when a later render reaches the
     * audit branch of setHomeShowView.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopTask();
    }

    /**
     * 查询贷款审核
     */
    private void queryLoanOrderAudit() {
        ApiImplement.getInstance(mContext).queryLoanOrderAudit(new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean result) {
                QueryLoanOrderAuditBean bean = (QueryLoanOrderAuditBean) result;
                if (bean != null) {
                    String status = bean.getStatus();
                    if ("00".equals(status) || "02".equals(status)) {
                        // 审核状态结束，刷新页面
                        if (mContext != null && getUserVisibleHint()) {
                            initUserStatus();
                        }
                    }
                    LogUtils.getInstance().logW(TAG, "轮询结果" + status);
                }
            }

            @Override
            public void onFailure(String code, String returnMsg) {
                LogUtils.getInstance().logW(TAG, "轮询出错了" + code + returnMsg);
            }
        });
    }

    /**
     * 开启轮询
     */
    private void startTask() {
        // Delay 0 makes the first audit query run at once, then every DEFAULT_TIME ms. Calling
        // this again without stopTask would schedule the same Task twice, which Timer rejects;
        // setHomeShowView avoids this by calling stopTask first.
        LogUtils.getInstance().logW(TAG, "开启轮询");
        if (mHandler == null)
            mHandler = new WeakHandler();
        if (mTimer == null)
            mTimer = new Timer();
        if (mTask == null)
            mTask = new Task();
        mTimer.schedule(mTask, 0, DEFAULT_TIME);
    }

    /**
     * 结束轮询
     */
    private void stopTask() {
        // Clearing all callbacks drops any audit query already posted, and setting mHandler to
        // null makes a Task that is already running return without posting.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mTimer != null) {
            // Timer.cancel ends the timer thread and discards all scheduled tasks; the objects are
            // set to null so that startTask builds new ones.
            mTimer.cancel();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        LogUtils.getInstance().logW(TAG, "结束轮询");
    }

}
