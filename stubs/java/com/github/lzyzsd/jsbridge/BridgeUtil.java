// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge.BridgeUtil), written from the calls
// made in this app; not the library's code.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers of the bridge: runs the page side of the bridge (an asset script) in a WebView.
 */
public class BridgeUtil {

    private static final String TAG = "BridgeUtil";

    /** Name under which BridgeWebView adds its JavascriptInterface; the page script calls it. */
    public static final String JAVASCRIPT_INTERFACE = "WebViewJavascriptBridgeNative";

    /**
     * Runs the script of this asset in the page shown by the view.
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String script = assetFile2Str(view.getContext(), path);
        if (script == null) {
            return;
        }
        evaluate(view, script);
    }

    static void evaluate(WebView view, String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.evaluateJavascript(script, null);
        } else {
            view.loadUrl("javascript:" + script);
        }
    }

    private static String assetFile2Str(Context context, String path) {
        InputStream in = null;
        try {
            in = context.getAssets().open(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "cannot read asset " + path, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing more to release
                }
            }
        }
    }
}
