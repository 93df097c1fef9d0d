// Page side of the app's JsBridge stand-in (com.github.lzyzsd.jsbridge.BridgeWebView in stubs/java).
// Defines window.WebViewJavascriptBridge once per page and fires "WebViewJavascriptBridgeReady".
//   WebViewJavascriptBridge.init(handler)                     default handler for app messages
//   WebViewJavascriptBridge.registerHandler(name, handler)    handler(data, responseCallback)
//   WebViewJavascriptBridge.callHandler(name, data, callback) message to the app handler "name"
//   WebViewJavascriptBridge.send(data, callback)              message to the app default handler
// Messages to the app go as JSON text through window.WebViewJavascriptBridgeNative.send(json):
//   {handlerName, data, callbackId} or, as a reply, {responseId, responseData}.
// The app calls WebViewJavascriptBridge._handleMessageFromNative(json) with the same shapes.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }

    var messageHandlers = {};
    var responseCallbacks = {};
    var defaultHandler = null;
    var uniqueId = 1;

    function toText(value) {
        if (typeof value === 'undefined' || value === null) {
            return null;
        }
        return typeof value === 'string' ? value : JSON.stringify(value);
    }

    function doSend(message, responseCallback) {
        if (responseCallback) {
            var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();
            responseCallbacks[callbackId] = responseCallback;
            message.callbackId = callbackId;
        }
        window.WebViewJavascriptBridgeNative.send(JSON.stringify(message));
    }

    function init(handler) {
        defaultHandler = handler;
    }

    function registerHandler(handlerName, handler) {
        messageHandlers[handlerName] = handler;
    }

    function callHandler(handlerName, data, responseCallback) {
        doSend({handlerName: handlerName, data: toText(data)}, responseCallback);
    }

    function send(data, responseCallback) {
        doSend({data: toText(data)}, responseCallback);
    }

    function _handleMessageFromNative(messageJSON) {
        var message = JSON.parse(messageJSON);
        if (message.responseId) {
            var callback = responseCallbacks[message.responseId];
            if (callback) {
                delete responseCallbacks[message.responseId];
                callback(message.responseData);
            }
            return;
        }
        var responseCallback = function () {
        };
        if (message.callbackId) {
            var callbackResponseId = message.callbackId;
            responseCallback = function (responseData) {
                doSend({responseId: callbackResponseId, responseData: toText(responseData)});
            };
        }
        var handler = (message.handlerName && messageHandlers[message.handlerName]) || defaultHandler;
        if (handler) {
            try {
                handler(message.data, responseCallback);
            } catch (e) {
                if (window.console) {
                    console.log('WebViewJavascriptBridge: handler threw for ' + messageJSON + ': ' + e);
                }
            }
        }
    }

    window.WebViewJavascriptBridge = {
        init: init,
        registerHandler: registerHandler,
        callHandler: callHandler,
        send: send,
        _handleMessageFromNative: _handleMessageFromNative
    };

    var readyEvent = document.createEvent('Events');
    readyEvent.initEvent('WebViewJavascriptBridgeReady');
    readyEvent.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(readyEvent);
})();
