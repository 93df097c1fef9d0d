/*
 * Hosts a JavaScript-bridge WebView inside a FrameLayout that loads the discover H5 pages and
 * shows either the page or a reload overlay, depending on whether loading failed. Every URL it
 * loads goes through appendUri, which merges display, channel, platform, token and server-marker
 * parameters into the query. The WebView client injects the bridge script after each page and
 * updates visibility and the back arrow. The Chrome client turns JavaScript dialogs into native
 * dialogs and fills the title view. Pages under one fixed prefix send named messages through the
 * h5ToApp handler to log in, open pages, post bus events or record tracking data, and the app
 * answers through appToH5. The context must be an Activity, and setTvTitle must be called before
 * any page reports a title.
 */
package com.gs.xinmaliu.ui.home.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.h5.BaseH5Bean;
import com.gs.xinmaliu.buriedpoint.BuriedPageHelper;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.UserStatusController;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.ui.webview.WebViewBaseActivity;
import com.gs.xinmaliu.ui.webview.WebViewDialogManager;
import com.gs.xinmaliu.utils.AccountUtil;
import com.gs.xinmaliu.utils.ChannelUtil;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import java.net.URI;
import java.net.URISyntaxException;

public class DiscoverWebViewView extends FrameLayout{
    /**
     * Reload overlay: shown instead of the WebView when a load failed; a click on it calls
     * reload().
     */
    private RelativeLayout discoverFragmentNewLinReload;
    private TextView discoverFragmentNewTvReload;
    private Context mContext;
    private BridgeWebView bridgeWebView;
    private TextView tvTitle;
    private ImageView ivFinish;

    /**
     * Required before a page reports its title, since onReceivedTitle writes to this view without
     * a null check.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    /**
     * Last URL this view loaded or launched, already passed through appendUri; the webPagePush
     * message also overwrites it.
     */
    private String url;
    /**
     * Set by onReceivedError or netError and cleared before each new load; onPageFinished reads it
     * to choose between the page and the reload overlay.
     */
    private boolean loadError;
    private boolean isH5Name_goDetails;
    static String TAG = DiscoverWebViewView.class.getSimpleName();

    /**
     * Optional back arrow: when set, onPageFinished shows it only while the WebView has history
     * and binds it to goBack.
     */
    public void setIvFinish(ImageView ivFinish) {
        this.ivFinish = ivFinish;
    }

    public DiscoverWebViewView(@NonNull Context context) {
        super(context);
        // All three constructors call initView, so the WebView and overlay are ready as soon as
        // construction returns.
        initView();
    }

    public DiscoverWebViewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DiscoverWebViewView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Clears loadError before loading, so the page is shown after it finishes unless a new error
     * arrives during this load.
     */
    public void setUrl(String urlStr) {
        this.url = appendUri(urlStr);
        loadError = false;
        bridgeWebView.loadUrl(url);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        mContext = getContext();
        // Inflates the layout into this FrameLayout itself, so the findViewById calls below search
        // the inflated children.
        inflate(getContext(), R.layout.view_discover_web,this);
        bridgeWebView = findViewById(R.id.bridgeWebView);
        discoverFragmentNewTvReload = findViewById(R.id.discover_fragment_new_tv_reload);
        discoverFragmentNewLinReload = findViewById(R.id.discover_fragment_new_lin_reload);

        initWebViewConfig();
        discoverFragmentNewLinReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always loads the fixed start page, not the URL that failed.
                reload();

            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initWebViewConfig() {
        WebSettings settings = bridgeWebView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setSupportZoom(true);//启动缩放
        settings.setBuiltInZoomControls(true);//设置缩放出现按钮
        settings.setDisplayZoomControls(false);//不显示缩放控件
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, lets HTTPS pages load some HTTP sub-resources instead of
            // blocking all mixed content.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the request on any certificate error, so such pages do not load.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.getInstance().logW(TAG,"拦截的url = "+url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the load as failed; the flag takes effect in onPageFinished, which swaps
                // the WebView for the reload overlay.
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.getInstance().logW(TAG, "jieshu拦截的url = " + url);
                // Injects the bridge script into each finished page, so the h5ToApp and appToH5
                // handlers work on it.
                if (BridgeWebView.toLoadJs != null) {
                    BridgeUtil.webViewLoadLocalJs(view, BridgeWebView.toLoadJs);
                }
                if (bridgeWebView != null) {
                    if (!loadError) {
                        bridgeWebView.setVisibility(View.VISIBLE);
                        discoverFragmentNewLinReload.setVisibility(View.GONE);
                    } else {
                        bridgeWebView.setVisibility(View.GONE);
                        discoverFragmentNewLinReload.setVisibility(View.VISIBLE);
                    }
                }

                // The back arrow is shown only while there is history to go back to, and its
                // listener is bound again after every page. After reload clears the history, the
                // next finished page hides it.
                if (ivFinish != null && bridgeWebView.canGoBack()) {
                    ivFinish.setVisibility(View.VISIBLE);
                    ivFinish.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bridgeWebView.goBack();
                        }
                    });
                } else if (ivFinish != null) {
                    ivFinish.setVisibility(View.GONE);
                }
            }
        });
        bridgeWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //设置滚动条
        bridgeWebView.setInitialScale(25);
        setWebHandler();
        registerHand();
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                WebViewDialogManager.getAlertDialog(mContext,"Alert", message, result).show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                WebViewDialogManager.getConfirmDialog(mContext, "Confirm", message, result).show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                ((Activity)mContext).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress*100);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Page titles that are empty, begin with "http" or contain "fqzj" are replaced by
                // the loan_page string, so a raw URL never appears as the heading.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http") && !title.contains("fqzj")) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText(mContext.getString(R.string.loan_page));
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Grants twice the size the page asked for; for example, an estimate of 5 MB
                // yields a 10 MB quota.
                quotaUpdater.updateQuota(estimatedSize * 2);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, false, false);//不经用户同意不给网页定位：第二个参数就是是否同意定位权限，第三个是是否希望内核记住


                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // The app cache quota is handled the same way: a need of 3 MB is granted 6 MB.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }
        });

    }

    /**
     * 设置默认处理器，处理未指定handler名称的js消息
     */
    private void setWebHandler() {
        bridgeWebView.setDefaultHandler(new DefaultHandler());
    }

    /**
     * Registers the h5ToApp handler, which page JavaScript calls with a JSON message that is
     * parsed into BaseH5Bean and dispatched on its name. Only pages whose current URL starts with
     * the fixed H5 prefix are served; messages from any other page are just logged.
     */
    private void registerHand() {
        //原生去注册handler【js能够调用】
        bridgeWebView.registerHandler("h5ToApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtils.getInstance().logW(TAG, "接收到的数据：" + data);
                String pageUrl = bridgeWebView.getUrl();
                if (pageUrl != null && pageUrl.startsWith("https://h5.discover-app.example/fqzj/ver102/")) {
                    Gson gson = new Gson();
                    BaseH5Bean bean = gson.fromJson(data, BaseH5Bean.class);
                    // h5Ready pushes the stored token to the page through appToh5, but only when a
                    // token exists.
                    if ("h5Ready".equals(bean.getName())) {
                        String access_token = SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, null);
                        if (!TextUtils.isEmpty(access_token)) {
                            appToh5(access_token);
                        }
                    } else if ("needLogin".equals(bean.getName())) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else if ("loginToken".equals(bean.getName())) {
                        if (!TextUtils.isEmpty(bean.getUserName()) && !TextUtils.isEmpty(bean.getValue())) {
                            // Saves login data only when both the user name and the value are
                            // non-empty.
                            UserStatusController.saveUserInfo(bean.getUserName(), bean.getValue());
                        }
                    } else if ("share".equals(bean.getName())) {


                    } else if ("pagePush".equals(bean.getName())) {
                        if (!TextUtils.isEmpty(bean.getValue())) {
                            // pagePush acts only on the value "home", which posts an event to
                            // return to the home screen; other values are ignored.
                            if ("home".equals(bean.getValue())) {
                                BusFactory.getBus().post(new Event.TotalEvent("eventGoHome"));
                            }
                        }
                    } else if ("tel".equals(bean.getName())) {
                        if (!TextUtils.isEmpty(bean.getValue())) {
                            // Strips hyphens and spaces before posting the call event, so "12-34
                            // 56" becomes "123456".
                            BusFactory.getBus().post(new Event.CallPhoneEvent(bean.getValue().replaceAll("-", "").replaceAll(" ", "")));
                        }

                    } else if ("webPagePush".equals(bean.getName())) {
                        if (!TextUtils.isEmpty(bean.getValue())) {
                            // Builds prefix + value + "?" + args and then runs it through
                            // appendUri. For example, value "abc" with args "a=1" gives the prefix
                            // plus "abc?a=1", followed by the appended parameters. When the value
                            // is empty, the message's url field is opened unchanged.
                            url = "https://h5.discover-app.example/fqzj/ver102/" + bean.getValue() + "?";
                            if (!TextUtils.isEmpty(bean.getArgs())) {
                                url = url + bean.getArgs();
                            }
                            url = appendUri(url);
                            mContext.startActivity(WebViewBaseActivity.getAcIntent(mContext, url));
                        } else {
                            if (!TextUtils.isEmpty(bean.getUrl())) {
                                mContext.startActivity(WebViewBaseActivity.getAcIntent(mContext, bean.getUrl()));
                            }

                        }
                    } else if ("goDetails".equals(bean.getName())) {
                        LogUtils.getInstance().logD(TAG, "接收到H5" + bean.getName());
                    } else if ("buryingPoint".equals(bean.getName())) {
                        /*调用埋点方法*/
                        BuriedPageHelper.savePageId(bean.getCurrentUrl(), bean.getPreviousUrl());
                        // Records the page pair first, then the event with its extra parameters
                        // and product name.
                        BuriedPointHelper.acquisition(bean.getEventId(), bean.getExtParams(), bean.getProductName());
                    } else if ("closeCurrentPage".equals(bean.getName())) {


                    } else if ("pushWebDirectUrl".equals(bean.getName())) {
                        // Opens the given value directly, without appendUri.
                        mContext.startActivity(WebViewBaseActivity.getAcIntent(mContext, bean.getValue()));

                    }
                } else {
                    LogUtils.getInstance().logW(TAG, "url为外部链接");
                }

            }
        });
    }

    /**
     * Calls the page's appToH5 handler with the token; whatever the page returns is only logged.
     */
    public void appToh5(String access_token) {
        bridgeWebView.callHandler("appToH5", access_token, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                //是返回值
                LogUtils.getInstance().logW(TAG, "返回的数据：" + data);
            }
        });
    }



    /**
     * 供给外部统一添加url的参数
     */
    public String appendUri(String baseUrl) {
        // This token, read from SharedPreferencesUtil, decides only the findTypeCode below. The
        // token check further down reads SpUtil instead.
        String access_token = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.ACCESS_TOKEN, null);
        String typeCode = "news";
        //已登录时使用保存的findTypeCode
        if (!TextUtils.isEmpty(access_token)) {
            // When logged in, uses the saved findTypeCode, which falls back to "news" if none is
            // stored.
            typeCode = SharedPreferencesUtil.getInstance().getString("findTypeCode", "news");
        }
        String params = "hidden_navbar=true&newsPageMark=newmark&findTypeCode=" + typeCode;
        String channelFrom = ChannelUtil.getAppMetaData(mContext);
        params = params + "&channelFrom=" + channelFrom;
        String platFormType = "01010";
        params = params + "&platformChannel=" + platFormType;
        String token = SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, null);
        if (!TextUtils.isEmpty(token)) {
            // Adds the token and device parameters only when SpUtil holds a non-empty token.
            params = params + "&" + AccountUtil.getTokenAndDevice();
        }

        URI uri = null;
        try {
            uri = new URI(baseUrl);
            String query = uri.getQuery();
            LogUtils.getInstance().logW(TAG, "参数 = " + query);
            //要添加一个server的测试环境标记
            if (query == null) {
                if ("https://webhub.service.example/webhub/".contains("10.16.2.84:8721")) {
                    params = params + "&server=dev";
                } else if ("https://webhub.service.example/webhub/".contains("10.28.100.4:8066")) {
                    params = params + "&server=stg1";
                } else if ("https://webhub.service.example/webhub/".contains("10.16.2.107:8066")) {
                    params = params + "&server=stg2";
                } else if ("https://webhub.service.example/webhub/".contains("10.16.2.35:8066")) {
                    params = params + "&server=stg3";
                } else if ("https://webhub.service.example/webhub/".contains("10.16.200.17:8066")) {
                    params = params + "&server=stg4";
                } else if ("https://webhub.service.example/webhub/".contains("203.0.113.10:8066")) {
                    params = params + "&server=yufabu";
                } else if ("https://webhub.service.example/webhub/".contains("webhub.service.example")) {
                    params = params + "&server=prod";
                }
            } else {
                // An existing server= parameter is kept and no second marker is added.
                if (!query.contains("server=")) {
                    if ("https://webhub.service.example/webhub/".contains("10.16.2.84:8721")) {
                        params = params + "&server=dev";
                    } else if ("https://webhub.service.example/webhub/".contains("10.28.100.4:8066")) {
                        params = params + "&server=stg1";
                    } else if ("https://webhub.service.example/webhub/".contains("10.16.2.107:8066")) {
                        params = params + "&server=stg2";
                    } else if ("https://webhub.service.example/webhub/".contains("10.16.2.35:8066")) {
                        params = params + "&server=stg3";
                    } else if ("https://webhub.service.example/webhub/".contains("10.16.200.17:8066")) {
                        params = params + "&server=stg4";
                    } else if ("https://webhub.service.example/webhub/".contains("203.0.113.10:8066")) {
                        params = params + "&server=yufabu";
                    } else if ("https://webhub.service.example/webhub/".contains("webhub.service.example")) {
                        params = params + "&server=prod";
                    }
                }
                // The original query stays first. For example, a query "x=1" becomes
                // "x=1&hidden_navbar=true&newsPageMark=newmark&findTypeCode=news&channelFrom=...",
                // and so on.
                params = query + "&" + params;
            }
            // Rebuilds the URI from its parts with the new query. This multi-argument constructor
            // quotes characters that are not legal in a URI.
            URI uriBuild = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(),
                    params, uri.getFragment());
            return uriBuild.toString();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails; the URL is then returned unchanged, with no parameters
        // added.
        return baseUrl;
    }

    public void reload() {
        this.url = appendUri("https://h5.discover-app.example/fqzj/ver102/40060");
        loadError = false;
        // Resets the goDetails flag together with the error state, so the reload starts fresh.
        isH5Name_goDetails = false;
        bridgeWebView.loadUrl(url);
        // History is cleared one second later, after the new load has started, so the back arrow
        // no longer returns to pages from before the reload.
        bridgeWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                bridgeWebView.clearHistory();
            }
        }, 1000);
    }

    /**
     * Forces the reload overlay immediately; the next setUrl or reload clears the flag again.
     */
    public void netError() {
        loadError = true;
        bridgeWebView.setVisibility(View.GONE);
        discoverFragmentNewLinReload.setVisibility(VISIBLE);
    }
}
