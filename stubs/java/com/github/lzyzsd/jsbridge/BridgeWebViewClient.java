// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge.BridgeWebViewClient), written from the
// calls made in this app on Android's WebViewClient; not the library's code.
package com.github.lzyzsd.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebViewClient of a BridgeWebView: when a page starts loading, messages for the page wait; when
 * it has finished, the page side of the bridge (assets/WebViewJavascriptBridge.js) is run in it and
 * the waiting messages are sent. Subclasses call super in onPageStarted / onPageFinished.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (webView != null) {
            webView.onBridgePageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (webView != null) {
            webView.onBridgePageFinished();
        }
    }
}
