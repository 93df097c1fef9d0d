// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge.CallBackFunction), written from the
// calls made in this app; not the library's code.
package com.github.lzyzsd.jsbridge;

/**
 * Carries a reply: from Java to the page (given to a BridgeHandler), or from the page to Java (given
 * to BridgeWebView.callHandler).
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
