/*
 * Bridge handler that takes a JSON message from page script, reads a URL field from it and loads
 * that URL into the bound web view. It acts only when both a callback and a context are present,
 * and it never invokes the callback. If the text does not parse, the exception is caught and
 * dropped, so the page stays as it was.
 */
package com.github.lzyzsd.jsbridge.webhandler;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.webentity.HelpCenter;

/**
 * 第三方h5加载
 */
public class HelpCenterHandler implements BridgeHandler {
    private Context mContext;
    private BridgeWebView bridgeWebView;

    /**
     * The no-argument form leaves the context and view null, so handler() then does nothing at
     * all.
     */
    public HelpCenterHandler() {
        super();
    }

    public HelpCenterHandler(Context context, BridgeWebView bridgeWebView) {
        this.mContext = context;
        this.bridgeWebView = bridgeWebView;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null && mContext != null) {
            try {
                HelpCenter helpCenter = JSON.parseObject(data, HelpCenter.class);
                if (helpCenter != null && helpCenter.getUrl() != null)
                    bridgeWebView.loadUrl(helpCenter.getUrl());
            } catch (Exception e) {

            }
        } else if (mContext != null) {
            Toast.makeText(mContext, "function is null" + data, Toast.LENGTH_SHORT).show();
        }
    }
}
