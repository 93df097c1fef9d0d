package com.gs.xinmaliu.manager;

import android.app.Application;
import android.content.Context;

import com.gs.xinmaliu.broadcast.net.NetStateReceiver;

/**
 * The application class of the manifest. Holds the process-wide login / gesture state and
 * registers the network-change receiver that drives BaseActivity's network hooks.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 是否已登录
     */
    public static boolean loginStatus = false;
    /**
     * 是否已设置手势密码
     */
    public static boolean setGestureFlag = false;
    /**
     * 本次运行是否已通过手势验证
     */
    public static boolean gestureFlag = false;
    /**
     * 推送点击后要打开的页面事件(eventGoHome/eventGoDiscover/eventGoActive)，HomeFragmentNew 用后置空
     */
    public static String pushPageAction;
    /**
     * 阿里云推送设备号，登录时上送
     */
    public static String aliyunDeviceId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetStateReceiver.registerNetworkStateReceiver(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
