/*
 * Runs one location refresh on each start command and stops itself straight away; START_NOT_STICKY
 * keeps the system from restarting it after it is killed.
 */
package com.gs.xinmaliu.utils.gaode;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 启动时在后台刷新一次定位（SplashActivity.initThird 启动），请求发出后即停止自己
 */
public class LongRunningService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationHelper.startLocation();
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
