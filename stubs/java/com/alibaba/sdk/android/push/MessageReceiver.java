// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.MessageReceiver), written from the
// calls made in this app on Android's BroadcastReceiver; not the SDK's code.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns a push broadcast into the callback of its kind. A push reaches the app as a broadcast with
 * action {@link #ACTION_PUSH} ("com.alibaba.sdk.android.push.action.PUSH"), sent to the app's
 * package (intent.setPackage), with these String extras:
 * <ul>
 * <li>{@link #EXTRA_TYPE} "type": which callback, one of
 * "notification" - onNotification(title, summary, extraMap as a Map);
 * "message" - onMessage(CPushMessage(messageId, title, content));
 * "opened" - onNotificationOpened(title, summary, extraMap as JSON text);
 * "clicked_no_action" - onNotificationClickedWithNoAction(title, summary, extraMap as JSON text);
 * "received_in_app" - onNotificationReceivedInApp(title, summary, extraMap as a Map, openType,
 * openActivity, openUrl);
 * "removed" - onNotificationRemoved(messageId).</li>
 * <li>"title", "summary" (notifications), "content" (messages), "messageId".</li>
 * <li>"extraMap": a JSON object of String values (e.g. {"action":"pageHome","scene":"collection"}).</li>
 * <li>"openType" (int extra), "openActivity", "openUrl" (received_in_app only).</li>
 * </ul>
 * The manifest declares the receiver subclass with an intent-filter on ACTION_PUSH.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    private static final String TAG = "MessageReceiver";

    public static final String ACTION_PUSH = "com.alibaba.sdk.android.push.action.PUSH";

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_EXTRA_MAP = "extraMap";
    public static final String EXTRA_OPEN_TYPE = "openType";
    public static final String EXTRA_OPEN_ACTIVITY = "openActivity";
    public static final String EXTRA_OPEN_URL = "openUrl";

    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_MESSAGE = "message";
    public static final String TYPE_OPENED = "opened";
    public static final String TYPE_CLICKED_NO_ACTION = "clicked_no_action";
    public static final String TYPE_RECEIVED_IN_APP = "received_in_app";
    public static final String TYPE_REMOVED = "removed";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PUSH.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(EXTRA_TYPE);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        String extraMap = intent.getStringExtra(EXTRA_EXTRA_MAP);
        String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        if (TYPE_NOTIFICATION.equals(type)) {
            onNotification(context, title, summary, toMap(extraMap));
        } else if (TYPE_MESSAGE.equals(type)) {
            onMessage(context, new CPushMessage(messageId, title, intent.getStringExtra(EXTRA_CONTENT)));
        } else if (TYPE_OPENED.equals(type)) {
            onNotificationOpened(context, title, summary, extraMap);
        } else if (TYPE_CLICKED_NO_ACTION.equals(type)) {
            onNotificationClickedWithNoAction(context, title, summary, extraMap);
        } else if (TYPE_RECEIVED_IN_APP.equals(type)) {
            onNotificationReceivedInApp(context, title, summary, toMap(extraMap),
                    intent.getIntExtra(EXTRA_OPEN_TYPE, 0),
                    intent.getStringExtra(EXTRA_OPEN_ACTIVITY), intent.getStringExtra(EXTRA_OPEN_URL));
        } else if (TYPE_REMOVED.equals(type)) {
            onNotificationRemoved(context, messageId);
        } else {
            Log.w(TAG, "push broadcast without a known type: " + type);
        }
    }

    /** The JSON object text as a map of its values as text; empty for no or malformed text. */
    private static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.length() == 0) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.isNull(key) ? null : String.valueOf(object.get(key)));
            }
        } catch (JSONException e) {
            Log.w(TAG, "extraMap is not a JSON object: " + json, e);
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
                                                        Map<String, String> extraMap, int openType,
                                                        String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
