/*
 * Builds analytics events and posts them through the service that BuriedApiManager returns.
 * getCommonBuriedPointBean takes a snapshot of session, pages, time, user, device and channel on
 * the calling thread. The acquisition overloads pass nulls down to the four-argument form, which
 * adds the event id, a copy of the extras and the product fields, then calls acquisition(bean),
 * which hands the request to send. appList gathers non-system packages, flattens the common bean
 * into string parameters and sends the list as one JSON string. send runs the request on the io
 * scheduler, ignores the answer and only logs failures.
 */
package com.gs.xinmaliu.buriedpoint;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.http.NetConstantValue;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.utils.ChannelUtil;
import com.gs.xinmaliu.utils.LogUtils;
import com.gs.xinmaliu.utils.UuidUtils;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.gs.xinmaliu.webhub.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Analytics: builds buried-point events (codes in BuriedPointConstant, pages from
 * BuriedPageHelper) and uploads them through BuriedApiManager. The event is built on the
 * calling thread (so it carries the page of that moment) and sent on the io scheduler; the
 * answer and any error are only logged, so it is safe to call from any thread.
 */
public class BuriedPointHelper {

    private static final String TAG = "BuriedPointHelper";

    /**
     * An event with the common fields filled: session, current and previous page, time, user,
     * device and channel.
     */
    public static BuriedPointBean getCommonBuriedPointBean() {
        Context context = BaseApplication.getContext();
        DeviceInfo deviceInfo = new DeviceInfo(context);
        BuriedPointBean bean = new BuriedPointBean();
        bean.setSessionId(UuidUtils.getSessionIdValue());
        // Both page ids are read at call time. An event therefore records the pages shown when
        // acquisition ran, even though the upload happens later on another thread.
        bean.setPageId(BuriedPageHelper.getCurrentPageUrl());
        bean.setPreviousPageId(BuriedPageHelper.getPreviousPageUrl());
        bean.setEventTime(String.valueOf(System.currentTimeMillis()));
        // The "" default leaves userName and deviceNum empty rather than null when the key has
        // never been stored.
        bean.setUserName(SpUtil.getString(SharepreferencesConstant.USER_NAME, ""));
        bean.setDeviceNum(SharedPreferencesUtil.getInstance().getString("device_Id", ""));
        bean.setAppVersion(deviceInfo.getAppVersion());
        bean.setChannelFrom(ChannelUtil.getAppMetaData(context));
        bean.setPlatformChannel(NetConstantValue.APP_ID_STR);
        bean.setTerminalChannel("M");
        bean.setOsType("android");
        bean.setOsVersion(Build.VERSION.RELEASE);
        bean.setModel(Build.MODEL);
        bean.setIp(deviceInfo.getIPAddress());
        return bean;
    }

    public static void acquisition(String eventId) {
        // Each shorter overload fills the missing arguments with null, and all of them end in the
        // four-argument form.
        acquisition(eventId, null, null, null);
    }

    public static void acquisition(String eventId, Map<String, String> extParams) {
        acquisition(eventId, extParams, null, null);
    }

    public static void acquisition(String eventId, Map<String, String> extParams, String productName) {
        acquisition(eventId, extParams, productName, null);
    }

    /**
     * @param extParams   extra values of the event (copied; may be null)
     * @param productName product name, banner or resource number
     * @param productId   product / resource number
     */
    public static void acquisition(String eventId, Map<String, String> extParams, String productName, String productId) {
        // TextUtils.isEmpty covers both null and "", so such calls build and send nothing.
        if (TextUtils.isEmpty(eventId)) return;
        BuriedPointBean bean = getCommonBuriedPointBean();
        bean.setEventId(eventId);
        if (extParams != null) {
            // The event is copied here because it is serialized later, and the caller may reuse or
            // change its own map after this method returns.
            bean.setExtParams(new HashMap<>(extParams));
        }
        bean.setProductName(productName);
        bean.setProductId(productId);
        acquisition(bean);
    }

    /**
     * Uploads the event to dacs/commonBuriedPointLog.
     */
    public static void acquisition(BuriedPointBean buriedPointBean) {
        if (buriedPointBean == null) return;
        try {
            // Any unchecked exception from getting the service or creating the call is logged
            // instead of reaching the caller.
            send(BuriedApiManager.getInstance().getApiService().commonBuriedPointLog(buriedPointBean));
        } catch (RuntimeException e) {
            LogUtils.getInstance().logE(TAG, "埋点失败：" + e.getMessage());
        }
    }

    /**
     * Uploads the list of installed (non-system) apps for the loan order to
     * dacs/appListBuriedPoint. Reads the package manager, so callers run it off the main thread.
     */
    public static void appList(String loanOrderId) {
        Context context = BaseApplication.getContext();
        // Without an application context nothing is collected or sent.
        if (context == null) return;
        try {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            List<Map<String, String>> apps = new ArrayList<>();
            for (PackageInfo packageInfo : packages) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // An entry is skipped only when its FLAG_SYSTEM bit is set. A package whose
                // applicationInfo is null is kept and named by its package name.
                if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                // LinkedHashMap keeps the keys in insertion order in the JSON: appName,
                // packageName, versionName, firstInstallTime, lastUpdateTime.
                Map<String, String> app = new LinkedHashMap<>();
                app.put("appName", applicationInfo == null ? packageInfo.packageName
                        : String.valueOf(applicationInfo.loadLabel(packageManager)));
                app.put("packageName", packageInfo.packageName);
                app.put("versionName", packageInfo.versionName);
                // Both times are epoch milliseconds written as decimal strings.
                app.put("firstInstallTime", String.valueOf(packageInfo.firstInstallTime));
                app.put("lastUpdateTime", String.valueOf(packageInfo.lastUpdateTime));
                apps.add(app);
            }
            BuriedPointBean common = getCommonBuriedPointBean();
            Gson gson = new Gson();
            Map<String, String> params = new HashMap<>();
            // 公共字段与通用埋点一致
            JsonObject commonFields = gson.toJsonTree(common).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : commonFields.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    params.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
            // These two keys are put after the common fields, so they would replace any common
            // field with the same name.
            params.put("loanOrderId", loanOrderId);
            // params holds only strings, so the whole list is nested as one JSON array string,
            // e.g. "[{\"appName\":...},{...}]" for two apps.
            params.put("appList", gson.toJson(apps));
            send(BuriedApiManager.getInstance().getApiService().appListBuriedPoint(params));
        } catch (RuntimeException e) {
            LogUtils.getInstance().logE(TAG, "应用列表埋点失败：" + e.getMessage());
        }
    }

    /**
     * subscribeOn moves the request to the io scheduler and there is no observeOn, so both
     * consumers run on an io thread. The returned Disposable is dropped, so a request cannot be
     * cancelled once started.
     */
    private static void send(Observable<BaseResponseBean> observable) {
        observable.subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseResponseBean>() {
                    @Override
                    public void accept(BaseResponseBean baseResponseBean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.getInstance().logW(TAG, "埋点上报失败：" + throwable.getMessage());
                    }
                });
    }
}
