/*
 * Receives callbacks from the Alibaba Cloud push SDK. Most callbacks only log what arrived. The
 * real work happens when a user opens a notification: the extra JSON is parsed into
 * AliYunReceiveBean. Its action picks a page event name, written to the static
 * BaseApplication.pushPageAction for the app to read later. Its scene decides whether to start
 * location and record a tracking event through BuriedPointHelper.
 */
package com.gs.xinmaliu.broadcast.aliyun;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.google.gson.Gson;
import com.gs.xinmaliu.bean.aliyun.AliYunReceiveBean;
import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.utils.gaode.LocationHelper;

import java.util.List;
import java.util.Map;

public class AliyunMessageReceiver extends MessageReceiver {

    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // 系统通知到达触发回调并同时在通知栏创建一条通知后的处理逻辑,注意不建议在此方法里写耗时逻辑（200ms内无法完成或无法保证完成）
        Log.e("AliyunMessageReceiver", "Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
    }
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.e("AliyunMessageReceiver", "onMessage, messageId: " + cPushMessage.getMessageId() + ", title: "
                + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        Log.e("AliyunMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Gson returns null for a null or empty extraMap, and throws on malformed JSON, which
        // would escape this callback.
        AliYunReceiveBean aliYunReceiveBean = new Gson().fromJson(extraMap,AliYunReceiveBean.class);
        if(aliYunReceiveBean!=null){
            // equals is called on the literal, so a null action matches nothing; an unknown action
            // leaves pushPageAction at whatever an earlier push set.
            if("pageHome".equals(aliYunReceiveBean.getAction())){
                BaseApplication.pushPageAction = "eventGoHome";
            }else if("pageDiscover".equals(aliYunReceiveBean.getAction())){
                BaseApplication.pushPageAction = "eventGoDiscover";
            }else if("pageActive".equals(aliYunReceiveBean.getAction())){
                BaseApplication.pushPageAction = "eventGoActive";
            }

            // Checked independently of the action, so one payload can both choose a page and
            // trigger tracking. Both scenes start location and differ only in the event code:
            // collection_push for collection, pre_push for pre_collection.
            if(AliContant.collection.equals(aliYunReceiveBean.getScene())){ // 回款
                LocationHelper.startLocation();
                BuriedPointHelper.acquisition(BuriedPointConstant.collection_push);
            }else if(AliContant.pre_collection.equals(aliYunReceiveBean.getScene())){
                LocationHelper.startLocation();
                BuriedPointHelper.acquisition(BuriedPointConstant.pre_push);
            }
        }
    }
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.e("AliyunMessageReceiver", "onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);

    }
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        Log.e("AliyunMessageReceiver", "onNotificationReceivedInApp, title: " + title + ", summary: " + summary
                + ", extraMap:" + extraMap + ", openType:" + openType + ", openActivity:" + openActivity
                + ", openUrl:" + openUrl);
    }
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        Log.e("AliyunMessageReceiver", "onNotificationRemoved");
    }

    /**
     * Reads the single top running task and returns the package name followed directly by the
     * class name, with no separator. For example, package "com.a" and class "com.a.Main" give
     * "com.acom.a.Main". It expects at least one task: an empty list makes get(0) throw.
     */
    private String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
        ComponentName componentName = runningTaskInfo.topActivity;
        Log.e("AliyunMessageReceiver","getPackageName = "+componentName.getPackageName());
        Log.e("AliyunMessageReceiver","getClassName = "+componentName.getClassName());
        return componentName.getPackageName() + componentName.getClassName();
    }
}
