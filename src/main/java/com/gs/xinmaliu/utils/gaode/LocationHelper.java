/*
 * Takes one location fix and passes its longitude and latitude as strings to
 * BuriedPointHelper.acquisition under updateLocation. startLocation checks permissions, picks a
 * provider and asks for a single update on the main looper; the shared LISTENER then calls report
 * with the fix. When no provider is enabled it reports the newest last-known location instead. It
 * only logs a warning when nothing is available or a call throws.
 */
package com.gs.xinmaliu.utils.gaode;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.gs.xinmaliu.buriedpoint.BuriedPointConstant;
import com.gs.xinmaliu.buriedpoint.BuriedPointHelper;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位并上报经纬度（埋点 updateLocation "0160002"），用系统 LocationManager 取一次位置。
 * Without a location permission nothing happens; the fix arrives later on the main thread.
 */
public class LocationHelper {

    private static final String TAG = "LocationHelper";

    /**
     * One listener for every request, so repeated calls replace the pending request instead of
     * adding new ones.
     */
    private static final LocationListener LISTENER = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * 开始定位：有可用的定位方式（网络优先，其次GPS）时请求一次定位，否则上报最后一次已知位置
     */
    public static void startLocation() {
        Context context = BaseApplication.getContext();
        // Either permission is enough to go on; only the fine permission lets the GPS provider be
        // chosen below.
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            LogUtils.getInstance().logW(TAG, "没有定位权限");
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null when the service is absent, e.g. in a stripped-down
        // environment.
        if (locationManager == null) {
            return;
        }
        try {
            String provider = null;
            // The network provider is tried first; GPS is used only with the fine permission,
            // which that provider requires.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider != null) {
                // Passing the main looper makes onLocationChanged, and so report, run on the main
                // thread whichever thread called startLocation.
                locationManager.requestSingleUpdate(provider, LISTENER, Looper.getMainLooper());
            } else {
                Location last = getLastKnownLocation(locationManager);
                if (last != null) {
                    report(last);
                } else {
                    LogUtils.getInstance().logW(TAG, "定位服务未开启");
                }
            }
        } catch (RuntimeException e) {
            // SecurityException when a permission is withdrawn meanwhile, IllegalArgumentException
            // for a provider the device lacks.
            LogUtils.getInstance().logW(TAG, "定位失败 " + e.getMessage());
        }
    }

    /**
     * @return the newest last-known location of all providers, or null
     */
    private static Location getLastKnownLocation(LocationManager locationManager) {
        Location best = null;
        // getProviders(true) lists only enabled providers; the newest fix by getTime wins, e.g. a
        // fix with time 5000 replaces one with 3000.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private static void report(Location location) {
        // Guards against a null fix so that no map or event is built for it.
        if (location == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("longitude", String.valueOf(location.getLongitude()));
        map.put("latitude", String.valueOf(location.getLatitude()));
        LogUtils.getInstance().logD(TAG, "定位成功 " + map);
        // The two coordinates go out as decimal strings, e.g. longitude "116.397" and latitude
        // "39.908".
        BuriedPointHelper.acquisition(BuriedPointConstant.updateLocation, map);
    }
}
