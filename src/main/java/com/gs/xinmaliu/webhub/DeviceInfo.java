package com.gs.xinmaliu.webhub;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.gs.xinmaliu.BuildConfig;
import com.gs.xinmaliu.broadcast.net.NetUtils;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Device facts sent with requests: app version, local IP, a JSON description of the device and
 * a random request serial.
 */
public class DeviceInfo {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Context context;

    /**
     * A null context (e.g. no activity yet) falls back to the application context.
     */
    public DeviceInfo(Context context) {
        this.context = context != null ? context : BaseApplication.getContext();
    }

    /**
     * versionName of the installed package; BuildConfig.VERSION_NAME when the package manager
     * gives none.
     */
    public String getAppVersion() {
        if (context != null) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (info != null && !TextUtils.isEmpty(info.versionName)) {
                    return info.versionName;
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                // fall through
            }
        }
        return BuildConfig.VERSION_NAME;
    }

    /**
     * First IPv4 address of an active, non-loopback interface; "" when there is none.
     */
    public String getIPAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | RuntimeException e) {
            // no address
        }
        return "";
    }

    /**
     * JSON object describing the device: brand, manufacturer, model, OS version, device id,
     * screen size, network type, package and app version.
     */
    public String getDeviceInfo() {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("os", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        info.put("brand", Build.BRAND);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("device", Build.DEVICE);
        info.put("deviceId", SharedPreferencesUtil.getInstance().getString("device_Id", ""));
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.put("screen", metrics.widthPixels + "*" + metrics.heightPixels);
            info.put("netType", NetUtils.getAPNType(context).name());
            info.put("packageName", context.getPackageName());
        }
        info.put("appVersion", getAppVersion());
        info.put("ip", getIPAddress());
        return new Gson().toJson(info);
    }

    /**
     * Random request serial: current time in milliseconds followed by six random digits.
     */
    public String getAppRandom() {
        return System.currentTimeMillis() + String.format(Locale.US, "%06d", RANDOM.nextInt(1000000));
    }
}
