/*
 * Startup screen that starts third-party and local setup on a background thread and then decides
 * where to go next. onCreate launches initThird, and onStart calls getWebHub. When no token is
 * stored, getWebHub requests one and saves a usable result. After a 100 ms delay it opens either
 * the guide on first launch or the home screen, and finishes. The first-launch flag is read before
 * the request and cleared when the guide opens, so later launches go straight home.
 */
package com.gs.xinmaliu.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cn.fraudmetrix.octopus.aspirit.main.OctopusManager;
import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.exception.FMException;

import com.gs.xinmaliu.bean.base.BaseResponseBean;
import com.gs.xinmaliu.bean.token.GetTokenBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.http.ApiImplement;
import com.gs.xinmaliu.manager.BaseApplication;
import com.gs.xinmaliu.ui.home.HomeActivity;
import com.gs.xinmaliu.utils.DeviceIdFactory;
import com.gs.xinmaliu.utils.gaode.LongRunningService;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;
import com.gs.xinmaliu.webhub.WebHubUrlHelper;
import com.moxie.client.manager.MoxieSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

/**
 * 功能：启动页
 */

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initThird();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWebHub();
    }

    /**
     * 启动首页
     **/
    private void goHome() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * 获取webhub
     *
     */
    private void getWebHub() {
        // Read before any request and held as final so both delayed runnables use the same value;
        // the default of true makes a missing key count as first launch.
        final boolean isFirstOpen = SharedPreferencesUtil.getInstance().getBoolean("idFirstOpen", true);
        String token = SpUtil.getString(WebHubUrlHelper.WEB_HUB_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            String appId = "YOUR_APP_ID";
            String appSecret = "YOUR_APP_SECRET";
            ApiImplement.getInstance(this).getToken(appId, appSecret, new ApiImplement.OnApiImplementInface() {
                @Override
                public void onSuccess(BaseResponseBean data) {
                    GetTokenBean tokenBean = (GetTokenBean) data;
                    // Stores the token only if it is non-empty and not "-1"; otherwise the stored
                    // value stays empty and the next start requests a token again.
                    if (!TextUtils.isEmpty(tokenBean.getWebhubToken()) && !"-1".equals(tokenBean.getWebhubToken())) {
                        SpUtil.putString(WebHubUrlHelper.WEB_HUB_TOKEN, tokenBean.getWebhubToken());
                    }

                    // Navigation is posted with a 100 ms delay; the isFinishing check skips it if
                    // the activity is already closing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                if (isFirstOpen) {
                                    startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                                    // The flag is cleared only on the guide path, so the guide
                                    // appears once.
                                    SharedPreferencesUtil.getInstance().putBoolean("idFirstOpen", false);
                                } else {
                                    goHome();
                                }
                                finish();
                            }
                        }
                    }, 100);
                }

                @Override
                public void onFailure(String code, String message) {
                    // A refused request stores nothing either; navigation goes ahead as for an
                    // empty token.
                    onSuccess(new GetTokenBean());
                }
            });
        } else {
            // With a token already stored, no request is made and the same delayed navigation runs
            // at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (isFirstOpen) {
                            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                            SharedPreferencesUtil.getInstance().putBoolean("idFirstOpen", false);
                        } else {
                            goHome();
                        }
                        finish();
                    }
                }
            }, 100);
        }
    }

    /**
     * Static and not awaited: all work runs on a new background-priority thread, so callers return
     * immediately.
     */
    public static void initThird() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                //友盟初始化
                UMConfigure.init(BaseApplication.getInstance(), "YOUR_UMENG_APPKEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
                PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
                try {
                    FMAgent.init(BaseApplication.getInstance(), "production");//同盾初始化
                } catch (FMException e) {
                    e.printStackTrace();
                }

                OctopusManager.getInstance().init(BaseApplication.getInstance(), "YOUR_OCTOPUS_PARTNER_CODE", "YOUR_OCTOPUS_PARTNER_KEY");

                MoxieSDK.init(BaseApplication.getInstance());//魔蝎数据初始化

                CrashReport.initCrashReport(BaseApplication.getInstance(), "YOUR_BUGLY_APPID", false);//bugly初始化

                // 生成设备id，放入本地
                String deviceId = SharedPreferencesUtil.getInstance().getString("device_Id", "");
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = DeviceIdFactory.getDeviceId(BaseApplication.getInstance());
                }
                SharedPreferencesUtil.getInstance().putString("device_Id", deviceId);

                //启动service
                BaseApplication.getContext().startService(new Intent(BaseApplication.getContext(), LongRunningService.class));

                String userName = SpUtil.getString(SharepreferencesConstant.USER_NAME, "");
                String token = SharedPreferencesUtil.getInstance().getString(SharepreferencesConstant.SP_REFRESH_TOKEN, "");
                // The user counts as logged in only when a user name (read from SpUtil) and a
                // refresh token (read from SharedPreferencesUtil) are both non-empty. The gesture
                // flag is then set only if a gesture password is stored under "gesturePassword"
                // plus that user name.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(token)) {
                    BaseApplication.loginStatus = true;
                    String gesturePassword = SharedPreferencesUtil.getInstance().getString("gesturePassword" + userName, "");
                    if (!TextUtils.isEmpty(gesturePassword)) {
                        BaseApplication.setGestureFlag = true;
                    }
                }
            }
        }).start();
    }
}
