package com.gs.xinmaliu.ui.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.gs.xinmaliu.R;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.event.Event;
import com.gs.xinmaliu.manager.BaseActivity;
import com.gs.xinmaliu.utils.LogUtils;

/**
 * 通用H5页面: title bar plus a WebView that loads the url of the intent. Links stay in this page;
 * other schemes (tel:, market: ...) go to the system. When the contract signing page reaches its
 * return page (…/loading_fdd) the signing is over: "eventFddResult" is posted, LoanSignActivity
 * then queries the signing result, and this page closes.
 */
public class WebViewBaseActivity extends BaseActivity {

    /**
     * Last path segment of the returnUrl that LoanSignActivity gives the signing service
     * (NetConstantValue.h5_loading_fdd has the same page name).
     */
    private static final String FDD_RETURN_PAGE = "loading_fdd";

    ImageView ivFinish;
    TextView tvTitle;
    WebView webView;

    private String url;
    /**
     * The signing result is posted once, though the return page may be reported by several
     * callbacks (redirect, page start).
     */
    private boolean fddResultPosted = false;

    public static Intent getAcIntent(Context context, String url) {
        Intent intent = new Intent(context, WebViewBaseActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * params is a query fragment without a leading separator, e.g. AccountUtil.getToken() +
     * "&mobile=..". It is appended with '?' or, when url already has a query, with '&'.
     */
    public static Intent getAcIntent(Context context, String url, String params) {
        return getAcIntent(context, appendParams(url, params));
    }

    private static String appendParams(String url, String params) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(params)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_base;
    }

    @Override
    protected void onCreate() {
        initView();
        initWebView();
        url = getIntent().getStringExtra("url");
        LogUtils.getInstance().logW(TAG, "url = " + url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initView() {
        ivFinish = findViewById(R.id.iv_finish);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.webview_base_webView);
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (checkFddReturn(url)) {
                    return true;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                openOutside(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                checkFddReturn(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                WebViewDialogManager.getAlertDialog(mContext, "Alert", message, result).show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                WebViewDialogManager.getConfirmDialog(mContext, "Confirm", message, result).show();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (tvTitle != null) {
                    // Pages without a real title report their url; the app name is shown then.
                    if (!TextUtils.isEmpty(title) && !title.startsWith("http") && !title.contains("fqzj")) {
                        tvTitle.setText(title);
                    } else {
                        tvTitle.setText(getString(R.string.app_name));
                    }
                }
            }
        });
    }

    /**
     * True when url is the signing return page: the result event is posted (once) and the page
     * closes.
     */
    private boolean checkFddReturn(String url) {
        if (url == null || !url.contains(FDD_RETURN_PAGE)) {
            return false;
        }
        if (!fddResultPosted) {
            fddResultPosted = true;
            BusFactory.getBus().post(new Event.TotalEvent("eventFddResult"));
            if (!isFinishing()) {
                finish();
            }
        }
        return true;
    }

    /**
     * Hands a non-web link to the app that handles it; without one the link is ignored.
     */
    protected void openOutside(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.getInstance().logW(TAG, "no app for url = " + url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
