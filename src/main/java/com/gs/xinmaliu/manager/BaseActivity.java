package com.gs.xinmaliu.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.gs.xinmaliu.broadcast.net.NetChangeObserver;
import com.gs.xinmaliu.broadcast.net.NetStateReceiver;
import com.gs.xinmaliu.broadcast.net.NetUtils;
import com.gs.xinmaliu.event.BusFactory;
import com.gs.xinmaliu.kit.KnifeKit;
import com.gs.xinmaliu.ui.net.NetErrorActivity;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Template activity. onCreate(Bundle) sets the layout of getLayoutId(), binds the ButterKnife
 * fields, makes rxPermissions, registers with the bus (when useEventBus()), with
 * ActivityCollector and with the network receiver, and then calls the no-argument onCreate()
 * hook. onDestroy undoes the registrations.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected BaseActivity mContext;
    protected String TAG;
    protected RxPermissions rxPermissions;
    /**
     * Device token key sent to lnea/setbaiqishi; set by submitTokenkey().
     */
    protected String tokenKey;

    private final NetChangeObserver netChangeObserver = new NetChangeObserver() {
        @Override
        public void onNetConnected(NetUtils.NetType type) {
            onNetworkConnected(type);
        }

        @Override
        public void onNetDisConnect() {
            onNetworkDisConnected();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        TAG = getClass().getSimpleName();
        ActivityCollector.addActivity(this);
        setContentView(getLayoutId());
        KnifeKit.bind(this);
        rxPermissions = new RxPermissions(this);
        if (useEventBus()) {
            BusFactory.getBus().register(this);
        }
        NetStateReceiver.registerObserver(netChangeObserver);
        onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityCollector.setForegroundActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityCollector.clearForegroundActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusFactory.getBus().unregister(this);
        }
        NetStateReceiver.removeRegisterObserver(netChangeObserver);
        ActivityCollector.removeActivity(this);
    }

    /**
     * 布局id
     */
    public abstract int getLayoutId();

    /**
     * Called at the end of onCreate(Bundle), after the views are bound.
     */
    protected abstract void onCreate();

    /**
     * Return true to receive @Subscribe events from BusFactory.getBus() while alive.
     */
    public boolean useEventBus() {
        return false;
    }

    /**
     * 网络连接上
     */
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    /**
     * 网络断开：前台页面打开网络错误页(NetErrorActivity 自己覆盖为不处理，网络恢复后自行关闭)
     */
    protected void onNetworkDisConnected() {
        if (this.equals(getForegroundActivity())) {
            startActivity(new Intent(this, NetErrorActivity.class));
        }
    }

    /**
     * Sets tokenKey to the device key stored at launch ("device_Id"); it stays null when none is
     * stored, and then nothing is sent.
     */
    protected void submitTokenkey() {
        String deviceId = SharedPreferencesUtil.getInstance().getString("device_Id", "");
        tokenKey = TextUtils.isEmpty(deviceId) ? null : deviceId;
    }

    /**
     * The activity in the foreground, or null when the app is in the background.
     */
    public Activity getForegroundActivity() {
        return ActivityCollector.getForegroundActivity();
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exitApp() {
        ActivityCollector.finishAll();
    }
}
