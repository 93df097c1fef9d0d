/*
 * Bridge handler that routes a JSON message from page script by substring. Text containing
 * newWebView is parsed for a URL, which is loaded into the bound web view. Otherwise, text
 * containing video is parsed; if its type is exactly video, an explicit intent starts a recording
 * activity in another app package, passing the bo_id extra. Like the help center handler, it needs
 * both a callback and a context, and any exception is caught and dropped.
 */
package com.github.lzyzsd.jsbridge.webhandler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.webentity.SchoolReputation;
import com.github.lzyzsd.jsbridge.webentity.Shipin;

/**
 * 加载新页面或启动视频录制页面
 */
public class ShipinHandler implements BridgeHandler {
    private Context mContext;
    private BridgeWebView bridgeWebView;

    public ShipinHandler() {
        super();
    }

    public ShipinHandler(Context context, BridgeWebView bridgeWebView) {
        this.mContext = context;
        this.bridgeWebView = bridgeWebView;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null && mContext != null) {
            try {
                Log.i("devlog", "sand给我的data值   ：   " + data);
                // These are plain substring tests on the raw text, so a message holding both words
                // takes the newWebView branch. A null data throws here and lands in the catch.
                if (data.contains("newWebView")) {
                    SchoolReputation schoolReputation = JSON.parseObject(data, SchoolReputation.class);
                    if (schoolReputation != null) {
                        Log.i("devlog", "schoolReputation.getUrl()" + schoolReputation.getUrl());
                        bridgeWebView.loadUrl(schoolReputation.getUrl());
                    }
                } else if (data.contains("video")) {
                    Shipin shipin = JSON.parseObject(data, Shipin.class);
                    Log.i("devlog", "video    ：    " + shipin.toString());
                    // The type must equal video exactly, since the substring test above can match
                    // text in any field.
                    if (shipin != null && "video".equals(shipin.getType())) {
                        ComponentName componentName = new ComponentName("com.nonobank", "com.nonobank.ui.activity.camera.RecordVideoActivity");
                        Intent intent = new Intent();
                        intent.putExtra("bo_id", shipin.getBoId());
                        intent.setComponent(componentName);
                        mContext.startActivity(intent);
                    }
                }
            } catch (Exception e) {

            }
        } else if (mContext != null) {
            Toast.makeText(mContext, "function is null" + data, Toast.LENGTH_SHORT).show();
        }
    }
}
