// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge.BridgeWebView), written from the calls
// made in this app on Android's WebView; not the library's code.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a two-way message bridge to its page.
 * <p>
 * Protocol (the page side is assets/WebViewJavascriptBridge.js, run by BridgeWebViewClient when a
 * page has finished loading):
 * <ul>
 * <li>Page to app: the page calls {@code window.WebViewJavascriptBridgeNative.send(json)} (the
 * {@link JsInterface} added under {@link BridgeUtil#JAVASCRIPT_INTERFACE}) with
 * {"handlerName": name, "data": string, "callbackId": id}. The message goes to the handler
 * registered under that name, or to the default handler when the name is missing or unknown. A
 * reply through the handler's CallBackFunction goes back as {"responseId": id, "responseData": reply}
 * (only when the page gave a callbackId). The page answers callHandler messages the same way, with
 * {"responseId": id, "responseData": string}.</li>
 * <li>App to page: callHandler sends {"handlerName", "data", "callbackId"} to the page's
 * {@code WebViewJavascriptBridge._handleMessageFromNative(json)}. Messages sent while no page is
 * ready wait until the next page has finished loading.</li>
 * </ul>
 */
public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";

    /** The script that defines window.WebViewJavascriptBridge in the page. */
    public static final String toLoadJs = "WebViewJavascriptBridge.js";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    /** Scripts waiting for the page bridge; null while a page with the bridge is shown. */
    private List<String> startupMessages = new ArrayList<>();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), BridgeUtil.JAVASCRIPT_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * The handler for page messages with this handler name.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handlerName != null) {
            if (handler != null) {
                messageHandlers.put(handlerName, handler);
            } else {
                messageHandlers.remove(handlerName);
            }
        }
    }

    /**
     * The handler for page messages that name no registered handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * Sends data to the page handler of this name; the page's reply goes to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data == null ? JSONObject.NULL : data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + handlerName, e);
            return;
        }
        dispatchToPage(message);
    }

    // ---------------------------------------------------------------- page state (BridgeWebViewClient)

    /** A new page is loading: messages wait for its bridge. */
    void onBridgePageStarted() {
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    /** The page has finished loading: run the page side of the bridge, then send waiting messages. */
    void onBridgePageFinished() {
        BridgeUtil.webViewLoadLocalJs(this, toLoadJs);
        List<String> waiting = startupMessages;
        startupMessages = null;
        if (waiting != null) {
            for (String script : waiting) {
                BridgeUtil.evaluate(this, script);
            }
        }
    }

    // ---------------------------------------------------------------- messages

    private void dispatchToPage(JSONObject message) {
        final String script = "WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(message.toString()) + ");";
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (startupMessages != null) {
                    startupMessages.add(script);
                } else {
                    BridgeUtil.evaluate(BridgeWebView.this, script);
                }
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /** Handles one message of the page (on the main thread). */
    private void handleMessageFromPage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            Log.e(TAG, "message from page is not JSON: " + messageJson, e);
            return;
        }
        String responseId = stringValue(message, "responseId");
        if (responseId != null) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(stringValue(message, "responseData"));
            }
            return;
        }
        final String callbackId = stringValue(message, "callbackId");
        CallBackFunction reply = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (callbackId == null) {
                    return;
                }
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data == null ? JSONObject.NULL : data);
                } catch (JSONException e) {
                    Log.e(TAG, "reply to " + callbackId, e);
                    return;
                }
                dispatchToPage(response);
            }
        };
        String handlerName = stringValue(message, "handlerName");
        BridgeHandler handler = handlerName == null ? null : messageHandlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(stringValue(message, "data"), reply);
        }
    }

    private static String stringValue(JSONObject message, String key) {
        if (!message.has(key) || message.isNull(key)) {
            return null;
        }
        return String.valueOf(message.opt(key));
    }

    /**
     * The object the page script calls (added as {@link BridgeUtil#JAVASCRIPT_INTERFACE}).
     */
    public class JsInterface {

        /**
         * A message of the page, as JSON text (see the protocol in {@link BridgeWebView}).
         */
        @JavascriptInterface
        public void send(final String messageJson) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(messageJson);
                }
            });
        }
    }
}
