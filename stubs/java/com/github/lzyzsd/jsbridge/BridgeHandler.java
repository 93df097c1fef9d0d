// Stand-in for the JsBridge library (com.github.lzyzsd.jsbridge.BridgeHandler), written from the
// calls made in this app; not the library's code.
package com.github.lzyzsd.jsbridge;

/**
 * Handles a message the page sends. function hands a reply back to the page (it is never null; a
 * reply to a message that asked for none goes nowhere).
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
