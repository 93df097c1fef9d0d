/*
 * Turns connectivity broadcasts into callbacks on a static list of observers. A single receiver
 * instance is registered once on the application context; observers join and leave through static
 * synchronized methods, and each broadcast is measured with NetUtils and delivered to a snapshot
 * of the list. Because the list is static, an observer that never unregisters stays referenced for
 * the life of the process.
 */
package com.gs.xinmaliu.broadcast.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives CONNECTIVITY_ACTION (registered at run time by BaseApplication) and tells every
 * registered NetChangeObserver (one per live BaseActivity) whether the network is connected.
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final List<NetChangeObserver> observers = new ArrayList<>();
    private static NetStateReceiver receiver;

    /**
     * Registers the receiver once with the application context.
     */
    public static synchronized void registerNetworkStateReceiver(Context context) {
        // A second call is a no-op, so repeated registration cannot deliver each broadcast twice;
        // a null context is ignored.
        if (receiver != null || context == null) return;
        receiver = new NetStateReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The application context outlives any activity, so the receiver does not hold on to the
        // activity that called this.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Build.VERSION.SDK_INT >= 33) {
            // 系统广播仍可收到；不接收其他应用的广播
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    public static synchronized void registerObserver(NetChangeObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void removeRegisterObserver(NetChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // Both values are read once before the loop, so all observers in one broadcast see the
        // same state even if the network changes mid-delivery.
        boolean available = NetUtils.isNetworkAvailable(context);
        NetUtils.NetType type = NetUtils.getAPNType(context);
        List<NetChangeObserver> copy;
        synchronized (NetStateReceiver.class) {
            // 复制一份，观察者在回调中注销自己(finish)时不影响遍历
            copy = new ArrayList<>(observers);
        }
        // Callbacks run outside the class lock, so an observer may register or unregister from
        // inside its callback without blocking or a concurrent-modification error.
        for (NetChangeObserver observer : copy) {
            if (available) {
                observer.onNetConnected(type);
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
