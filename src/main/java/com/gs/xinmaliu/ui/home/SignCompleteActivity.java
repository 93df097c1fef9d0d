/*
 * Shows the screen that follows a signed loan. It offers either a native QR-code panel (image,
 * notice text, copy and save actions) or an H5 page in a BridgeWebView. onCreate runs initView,
 * then initData, then initListener. initData reads the two extras, configures the web view, and
 * then either fills the native panel at once for the hard-coded product id or asks
 * getRecommendProduct which of the two panels to show. The web view client and the reload button
 * share the loadError flag to switch between the page and the reload layout. Messages from the
 * page arrive through the "h5ToApp" bridge handler, which stores the parsed message in the bean
 * field that the share and save-image paths read later.
 */
package com.gs.xinmaliu.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeUtil;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.gs.xinmaliu.R;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.base.PopularRecommendationProductBean;
import com.gs.xinmaliu.bean.h5.BaseH5Bean;
import com.gs.xinmaliu.bean.lnsm.GetRecommendProductBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.manager.UserStatusController;
import com.gs.xinmaliu.ui.login.LoginActivity;
import com.gs.xinmaliu.ui.view.dialog.PromptDialog;
import com.gs.xinmaliu.ui.webview.WebViewDialogManager;
import com.gs.xinmaliu.utils.AppUtils;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.ShareUtil;
import com.gs.xinmaliu.utils.UIUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SignCompleteActivity extends BaseActivity {

    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bt_look_loan)
    Button btLookLoan;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_save_code)
    TextView tvSaveCode;
    @BindView(R.id.bridgeWebView)
    BridgeWebView bridgeWebView;
    @BindView(R.id.discover_fragment_new_lin_reload)
    RelativeLayout discoverFragmentNewLinReload;
    @BindView(R.id.fl_wvproduct)
    FrameLayout flWvproduct;
    @BindView(R.id.ll_nativeproduct)
    LinearLayout llNativeproduct;
    @BindView(R.id.tv_copy_name)
    TextView tvCopyName;
    /**
     * Read from the "loanOrderId" extra in initData; it is the only argument sent to
     * getRecommendProduct.
     */
    private String mLoanOrderId;//借单号
    /**
     * Read from the "loanProductId" extra; equals is called on it directly in initData,
     * onViewClicked and the save-permission callback, so the extra has to be present. It is also
     * appended to the H5 page address as the LoanProductId query value.
     */
    private String mLoanProductId;//产品号
    /**
     * Stays null until getRecommendProduct succeeds; the copy and save actions check it and do
     * nothing while it is null, including after a failed request.
     */
    private GetRecommendProductBean recommendProductBean = null;

    /**
     * Tags the batch request made in requestPermission so that onRequestPermissionsResult only
     * starts a share for that request.
     */
    private static final int REQUEST_CODE = 123;
    /**
     * Asset file copied by writeToSD for the hard-coded product; it also ends the saved file name,
     * as in "<millis>_code.png".
     */
    private static final String IMAGE_NAME = "code.png";
    /**
     * Requested together in one call on API 23 and above before sharing; the share runs once the
     * result arrives, whichever of these were granted.
     */
    private static final String[] permissionsArray = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS

    };


    /**
     * The extra keys written here must match the ones initData reads, or both ids come back null.
     */
    public static Intent getReturnIntent(Context context, String loanOrderId, String loanProductId) {
        Intent intent = new Intent(context, SignCompleteActivity.class);
        intent.putExtra("loanOrderId", loanOrderId);
        intent.putExtra("loanProductId", loanProductId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_complete;
    }

    @Override
    protected void onCreate() {
        // The order matters: initView creates rxPermissions, and initData configures the web view
        // before anything can be loaded into it.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.sign_complete_title));
        // Used later by the save-code button, the "tel" bridge message and the "save_image" bridge
        // message, so it must exist before any of them can run.
        rxPermissions = new RxPermissions(this);
    }

    private void initData() {
        mLoanOrderId = getIntent().getStringExtra("loanOrderId");
        mLoanProductId = getIntent().getStringExtra("loanProductId");
        // Configured before getProductInfo, because its callback may load a page into the web view
        // straight away.
        initWebViewConfig();

        // The hard-coded product id shows the bundled QR mipmap with a fixed notice and never
        // calls getRecommendProduct.
        if (mLoanProductId.equals("KPLOAN-005")) {
            llNativeproduct.setVisibility(View.VISIBLE);
            flWvproduct.setVisibility(View.GONE);
            tvNotice.setText(getString(R.string.scan_wechat));
            Glide.with(mContext).load(R.mipmap.qrcode).into(ivCode);
        } else {
            getProductInfo();
        }
    }

    private void initListener() {
        // Both the close icon and the look-loan button simply finish this screen.
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btLookLoan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
    }

    /**
     * Bound through ButterKnife, so the ids listed here must exist in activity_sign_complete.
     */
    @OnClick({R.id.discover_fragment_new_lin_reload, R.id.tv_copy_name, R.id.tv_save_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.discover_fragment_new_lin_reload:
                // The reloaded page is shown unless it fails again.
                loadError = false;
                // The reload passes through onPageFinished again, which shows the page, or the
                // reload layout if onReceivedError fired once more.
                bridgeWebView.reload();
                break;
            case R.id.tv_copy_name:
                // The hard-coded product copies the staging_home string; other products copy the
                // name from the response, and nothing is copied before a response has arrived.
                if (mLoanProductId.equals("KPLOAN-005")){
                    AppUtils.copy(getString(R.string.staging_home));
                }else{
                    if (recommendProductBean != null) {
                        AppUtils.copy(recommendProductBean.getWxGzhName());
                    }
                }
                break;
            case R.id.tv_save_code:
                // Saving always passes through the storage permission request; the write itself
                // happens in its callback.
                requestExternalPermission();
                break;
        }
    }

    /**
     * 获取推荐产品
     */
    private void getProductInfo() {

        // Which panel to show is decided here: a usable response shows the native panel, an
        // unusable one or a failure shows the H5 page.
        ApiImplement.getInstance(mContext).getRecommendProduct(mLoanOrderId, new ApiImplement.OnApiImplementInface() {
            @Override
            public void onSuccess(BaseResponseBean bean) {
                recommendProductBean = (GetRecommendProductBean) bean;
                // Both ids must be non-empty for the native panel. For example, a response with
                // productId "" falls back to the H5 page even though the request succeeded.
                if (TextUtils.isEmpty(recommendProductBean.getLoanOrderId()) || TextUtils.isEmpty(recommendProductBean.getProductId())) {
                    llNativeproduct.setVisibility(View.GONE);
                    flWvproduct.setVisibility(View.VISIBLE);
                    bridgeWebView.setVisibility(View.VISIBLE);
                    discoverFragmentNewLinReload.setVisibility(View.GONE);
                    // The web view is made visible and the reload layout hidden before loading;
                    // onPageFinished may swap them back if the load fails.
                    bridgeWebView.loadUrl("https://h5.app-host.example/fqzj/ver102/40138?LoanProductId=" + mLoanProductId);
                } else {
                    llNativeproduct.setVisibility(View.VISIBLE);
                    flWvproduct.setVisibility(View.GONE);
                    String notePrefix = getString(R.string.scan_concern_wechat);
                    String wxGzhName = recommendProductBean.getWxGzhName();
                    String noteSuffix = getString(R.string.quotation);
                    // The notice is built as prefix + name + suffix, so an empty name still gives
                    // the two fixed parts.
                    tvNotice.setText(notePrefix + wxGzhName + noteSuffix);
                    Glide.with(mContext).load(recommendProductBean.getGzhQrCodeUrl()).into(ivCode);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed request falls back to the same H5 page as an unusable response, so one
                // of the two panels is shown either way.
                llNativeproduct.setVisibility(View.GONE);
                flWvproduct.setVisibility(View.VISIBLE);
                bridgeWebView.setVisibility(View.VISIBLE);
                discoverFragmentNewLinReload.setVisibility(View.GONE);
                bridgeWebView.loadUrl("https://h5.app-host.example/fqzj/ver102/40138?LoanProductId=" + mLoanProductId);
            }
        });
    }

    /**
     * 申请储存权限
     */
    private void requestExternalPermission() {
        // requestEach emits one Permission per permission requested, here exactly one, carrying
        // the granted and rationale flags.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //保存二维码
                            if (mLoanProductId.equals("KPLOAN-005")) {
                                // The bundled asset is copied by writeToSD in this class; other
                                // products hand the remote QR address to AppUtils.writeToSD.
                                writeToSD(mContext, IMAGE_NAME);
                            } else {
                                if (recommendProductBean != null) {
                                    AppUtils.writeToSD(mContext, recommendProductBean.getGzhQrCodeUrl());
                                }
                            }

                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                            UIUtils.showToastShort(getString(R.string.refuse_permission));
                            // The request is made again right after the toast, so the prompt keeps
                            // coming back for as long as the user denies without choosing never
                            // ask again.
                            requestExternalPermission();
                        } else {
                            // 用户拒绝了该权限，并且选中『不再询问』
                            UIUtils.showToastShort(getString(R.string.setting));
                        }
                    }
                });
    }

    /**
     * Copies asset name into an "fqzj" folder under external storage with a millisecond timestamp
     * prefix, asks the media scanner to index it, and shows a success or failure toast. For
     * example, code.png becomes ".../fqzj/<millis>_code.png".
     */
    public void writeToSD(Context context, String name) {
        String path = Environment.getExternalStorageDirectory() + "/fqzj";
        // Both streams are closed also when the copy fails.
        try (InputStream is = context.getResources().getAssets().open(name)) {
            File file = new File(path);
            // The result of mkdirs is not checked; if the folder is still missing, opening the
            // output stream throws and the catch shows the failure toast.
            if (!file.exists()) {
                file.mkdirs();
            }

            String filePath = path + "/" + System.currentTimeMillis() + "_" + name;
            try (FileOutputStream fos = new FileOutputStream(filePath)) {
                // The copy works in 512-byte chunks; read returns -1 at the end of the asset,
                // which ends the loop.
                byte[] buffer = new byte[512]; //每次存取的字节数
                int length; //每次读取的字节数
                while ((length = is.read(buffer)) > 0) {//当读取的字节数大于0时，执行循环，利用FileOutputStream输出流将数据写出去
                    fos.write(buffer, 0, length);
                }

                fos.flush();
            }

            // 其次把文件插入到系统图库
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filePath));
            intent.setData(uri);
            context.sendBroadcast(intent);

            UIUtils.showToastShort(getString(R.string.save_code_success));
        } catch (IOException e) {
            // An IOException while opening the asset, creating the file or writing it all end
            // here, and the success toast above is skipped.
            e.printStackTrace();
            UIUtils.showToastShort(getString(R.string.save_code_fail));
        }
    }

    /**
     * 配置WebView
     *
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initWebViewConfig() {
        // Every setting is applied before any page is loaded, since initData calls this method
        // before getProductInfo.
        WebSettings webSettings = bridgeWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//是否允许JS脚本
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//样式自带的缩放控件，如果为 false ，webview 就不可缩放
        webSettings.setDisplayZoomControls(false);//如果是true ,就是缩放控件会出来，如果为false，就不出来，但用户捏合屏幕，图片还是可以缩放。
        // A wide viewport together with overview mode fits the page's width to the screen at first
        // load.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//页面默认编码
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
        webSettings.setDomStorageEnabled(true);//开启DOM存储
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP content; the setting exists
            // only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Download links are not fetched by the web view. The last path segment is logged as the
        // product name (".../files/app.apk" gives "app.apk"), and the address is handed to
        // whichever app handles ACTION_VIEW.
        bridgeWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 下载apk文件地址
                if (!TextUtils.isEmpty(url)) {
                    BuriedPointBean commonBuriedPointBean = BuriedPointHelper.getCommonBuriedPointBean();
                    commonBuriedPointBean.setEventId(BuriedPointConstant.landingDown);
                    String name = url.substring(url.lastIndexOf("/") + 1);
                    commonBuriedPointBean.setProductName(name);
                    BuriedPointHelper.acquisition(commonBuriedPointBean);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        // Covers the case where no installed app can open the address, so the user
                        // sees a toast instead of a crash.
                        UIUtils.showToastShort("下载安装包异常");
                    }

                }
            }
        });

        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            /**
             * 证书错误时取消加载
             * @param view
             * @param handler
             * @param error
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not shown at all;
                // onPageFinished then decides between the page and the reload layout.
                handler.cancel();
            }

            /**
             * 底层出现错误以及有错误码时调用
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only the reload click clears this flag again, so every later page finish shows
                // the reload layout until the user retries.
                loadError = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bridge script held by BridgeWebView is injected after each page finish, so
                // the page can call h5ToApp.
                if (BridgeWebView.toLoadJs != null) {
                    BridgeUtil.webViewLoadLocalJs(view, BridgeWebView.toLoadJs);
                }

                if (bridgeWebView != null) {
                    if (!loadError) {
                        bridgeWebView.setVisibility(View.VISIBLE);
                        discoverFragmentNewLinReload.setVisibility(View.GONE);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bridgeWebView.getLayoutParams();
                        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
                        // The page gets the full screen width and the screen height minus 150 dp.
                        // For example, 1920 px at density 3 gives 1920 - 450 = 1470 px.
                        layoutParams.height = mContext.getResources().getDisplayMetrics().heightPixels - UIUtils.dip2px(150);
                        bridgeWebView.setLayoutParams(layoutParams);
                    } else {
                        bridgeWebView.setVisibility(View.GONE);
                        discoverFragmentNewLinReload.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        });
        bridgeWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Starts at 25 percent zoom; together with overview mode the page is then fitted to the
        // width.
        bridgeWebView.setInitialScale(25);
        // The default handler is set before the named handler is registered; it receives bridge
        // calls that do not name a registered handler.
        setWebHandler();
        //注册交互
        registerHand();
        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView that the app shows the dialog; the dialog
                // receives the JsResult so it can confirm or cancel it, and the page waits until
                // it does.
                WebViewDialogManager.getAlertDialog(mContext, "Alert", message, result).show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                WebViewDialogManager.getConfirmDialog(mContext, "Confirm", message, result).show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (tvTitle != null) {
                    // An empty title, or one starting with "http" or containing "fqzj", is
                    // replaced by app_name. For example, a page whose title is its own address
                    // shows the app name.
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http") && !title.contains("fqzj")) {
                        tvTitle.setText(title);
                    } else {
                        tvTitle.setText(getString(R.string.app_name));
                    }
                }
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
                // Each time the quota is exceeded it is raised to twice the estimated size.
                quotaUpdater.updateQuota(estimatedSize * 2);// 设置超额数值
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                callback.invoke(origin, false, false);// pages get no location without the user agreeing
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
                // The app cache limit is raised to twice the required storage.
                quotaUpdater.updateQuota(requiredStorage * 2);
            }

        });

    }

    private void setWebHandler() {
        bridgeWebView.setDefaultHandler(new DefaultHandler());
    }

    /**
     * Holds the last message parsed by the bridge handler. requestPermission,
     * onRequestPermissionsResult and the save_image callback read it later, so a newer message can
     * replace it before a permission result arrives.
     */
    private BaseH5Bean bean;
    /**
     * Starts false; onReceivedError sets it and only the reload click clears it.
     */
    private boolean loadError;

    private void registerHand() {
        // Each message is parsed as JSON into BaseH5Bean and dispatched on its name. Names not
        // listed here are ignored, and the CallBackFunction is never invoked, so the page gets no
        // reply.
        bridgeWebView.registerHandler("h5ToApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();
                bean = gson.fromJson(data, BaseH5Bean.class);
                LogUtils.getInstance().logE(TAG, "接收到的数据：" + bean.getName());
                if ("needLogin".equals(bean.getName())) {
                    // The local login is cleared and other screens are told through the bus before
                    // the login screen opens; this screen stays open underneath it.
                    UserStatusController.loginOut();
                    BusFactory.getBus().post(new Event.TotalEvent("event_login_out"));
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    startActivity(loginIntent);
                } else if ("loginToken".equals(bean.getName())) {
                    if (!TextUtils.isEmpty(bean.getUserName()) && !TextUtils.isEmpty(bean.getValue())) {
                        // Saved only when both the user name and the value are non-empty; a
                        // partial message is ignored.
                        UserStatusController.saveUserInfo(bean.getUserName(), bean.getValue());
                    }
                } else if ("share".equals(bean.getName())) {
                    requestPermission();
                } else if ("pagePush".equals(bean.getName())) {
                    // Only the value "home" posts the go-home event and closes this screen; any
                    // other value is ignored.
                    if (!TextUtils.isEmpty(bean.getValue()) && "home".equals(bean.getValue())) {
                        BusFactory.getBus().post(new Event.TotalEvent("eventGoHome"));
                        finish();
                    }
                } else if ("tel".equals(bean.getName())) {
                    if (!TextUtils.isEmpty(bean.getValue())) {
                        callPhone(bean.getValue());
                    }
                } else if ("topSpeedBorrow".equals(bean.getName())) {
                    // The fast-loan product is built locally with type "T02" rather than taken
                    // from the message, and this screen closes after LoanApplyActivity starts.
                    PopularRecommendationProductBean product = new PopularRecommendationProductBean();
                    product.setName(getString(R.string.fast_loan_name));
                    product.setRecommendation(getString(R.string.fast_loan_desc));
                    product.setDefaultImageId(R.mipmap.jisudai);
                    product.setProductType("T02");
                    Intent loanIntent = new Intent(SignCompleteActivity.this, LoanApplyActivity.class);
                    loanIntent.putExtra(LoanApplyActivity.EXTRA_PRODUCT, product);
                    startActivity(loanIntent);
                    finish();
                } else if ("closeCurrentPage".equals(bean.getName())) {
                    finish();
                } else if ("pushWebDirectUrl".equals(bean.getName())) {
                    // The value is loaded as an address into this same web view, so it goes
                    // through the same client and error handling.
                    bridgeWebView.loadUrl(bean.getValue());
                } else if ("save_image".equals(bean.getName())) {
                    // request, unlike requestEach, emits a single Boolean that is true only if the
                    // permission is granted; errors go to the empty consumer and do nothing.
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    if (granted) {
                                        AppUtils.writeToSD(mContext, bean.getValue());
                                    } else {
                                        UIUtils.showToastShort(getString(R.string.refuse_permission));
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });

                } else if ("clipboard_paste".equals(bean.getName())) { //复制粘贴板
                    AppUtils.copy(bean.getValue());
                }
            }
        });
    }

    private void requestPermission() {
        // On API 23 and above the share waits for onRequestPermissionsResult; below it permissions
        // are granted at install time, so the share starts immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, permissionsArray, REQUEST_CODE);
        } else {
            if (bean != null) {
                // An empty thumbnail falls back to the launcher icon; otherwise the thumbnail
                // value is passed to UMImage as an address.
                if (TextUtils.isEmpty(bean.getShareHumbnail())) {
                    share(bean.getShareTitle(), bean.getShareDesc(), new UMImage(mContext, R.mipmap.ic_launcher), bean.getShareUrl());
                } else {
                    share(bean.getShareTitle(), bean.getShareDesc(), new UMImage(mContext, bean.getShareHumbnail()), bean.getShareUrl());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 权限申请结束后执行分享
        if (requestCode == REQUEST_CODE) {
            if (bean != null) {
                if (TextUtils.isEmpty(bean.getShareHumbnail())) {
                    share(bean.getShareTitle(), bean.getShareDesc(), new UMImage(mContext, R.mipmap.ic_launcher), bean.getShareUrl());
                } else {
                    share(bean.getShareTitle(), bean.getShareDesc(), new UMImage(mContext, bean.getShareHumbnail()), bean.getShareUrl());
                }
            }
        }
    }

    private void share(String title, String desc, UMImage image, String url) {
        // A new ShareUtil is created for each share and its dialog offers the share targets.
        ShareUtil shareUtil = new ShareUtil(mContext);
        shareUtil.dialogShare(title, desc, image, url);
    }


    // 拨打电话
    public void callPhone(String tel) {
        // If the permission is already held, the confirm dialog opens at once; otherwise the
        // request runs and the state is checked once it completes.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            rxPermissions.requestEach(Manifest.permission.CALL_PHONE).subscribe(new Observer<Permission>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Permission permission) {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    //判断电话权限是否打开
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        confirmCall(tel);
                    } else {
                        UIUtils.showToastShort("请开启相关权限");
                    }
                }

            });
        } else {
            confirmCall(tel);
        }

    }

    @SuppressLint("MissingPermission")
    private void confirmCall(final String tel) {
        // Touching outside does not close the dialog; only the two buttons do.
        final PromptDialog dialog = new PromptDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle("客服电话").setContent(tel).setButtonLeft("取消").setButtonRight("拨打").setButtonBlue(false).setDialogClickInface(new PromptDialog.OnDialogClickInface() {
            @Override
            public void onClickLeft() {
                dialog.dismiss();
            }

            @Override
            public void onClickRight() {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Dashes and spaces are removed before dialing, so "010-1234 5678" becomes
                // "tel:01012345678". ACTION_CALL places the call directly, and the permission was
                // checked in callPhone before this dialog opened.
                Uri data = Uri.parse("tel:" + tel.replaceAll("-", "").replaceAll(" ", ""));
                intent.setData(data);
                startActivity(intent);
            }
        }).show();
    }
}
