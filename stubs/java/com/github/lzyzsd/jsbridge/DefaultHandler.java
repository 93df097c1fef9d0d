// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge.DefaultHandler), written from the
// calls made in this app; not the library's code.
package com.github.lzyzsd.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The handler for page messages that name no registered handler: it tells the page that nothing on
 * the app side took the message, by replying {"handled":false,"data":<the message data>}.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        if (function == null) {
            return;
        }
        JSONObject reply = new JSONObject();
        try {
            reply.put("handled", false);
            reply.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            // put() only fails for non-finite numbers; these values are a boolean and a string.
        }
        function.onCallBack(reply.toString());
    }
}
