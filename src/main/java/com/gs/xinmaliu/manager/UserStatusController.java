package com.gs.xinmaliu.manager;

import android.text.TextUtils;

import com.gs.xinmaliu.bean.cip.CustomerLoginBean;
import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

/**
 * Login state: the tokens and user name in SharedPreferences and the flags in BaseApplication.
 */
public class UserStatusController {

    /**
     * After customerLogin: stores accessToken (sent as header by ApiManager), refreshToken
     * ("SP_REFRESH_TOKEN", checked at launch), the login name when the server gives one, turns on
     * login-expiry handling and marks the user logged in.
     */
    public static void saveUserInfo(CustomerLoginBean customerLoginBean) {
        if (customerLoginBean == null) return;
        SpUtil.putString(SharepreferencesConstant.ACCESS_TOKEN, customerLoginBean.getAccessToken());
        SpUtil.putString(SharepreferencesConstant.SP_REFRESH_TOKEN, customerLoginBean.getRefreshToken());
        if (!TextUtils.isEmpty(customerLoginBean.getRegLoginName())) {
            SpUtil.putString(SharepreferencesConstant.USER_NAME, customerLoginBean.getRegLoginName());
        }
        SharedPreferencesUtil.getInstance().putBoolean(SharepreferencesConstant.LOGIN_LOSEEfficacy, true);
        BaseApplication.loginStatus = true;
    }

    /**
     * Login handed over by an H5 page ("loginToken"): user name and access token.
     */
    public static void saveUserInfo(String userName, String accessToken) {
        SpUtil.putString(SharepreferencesConstant.USER_NAME, userName);
        SpUtil.putString(SharepreferencesConstant.ACCESS_TOKEN, accessToken);
        SharedPreferencesUtil.getInstance().putBoolean(SharepreferencesConstant.LOGIN_LOSEEfficacy, true);
        BaseApplication.loginStatus = true;
    }

    /**
     * Clears the tokens and the user name, turns off login-expiry handling and resets the login
     * and gesture flags. The per-user gesture password stays stored.
     */
    public static void loginOut() {
        SharedPreferencesUtil.getInstance().remove(SharepreferencesConstant.ACCESS_TOKEN);
        SharedPreferencesUtil.getInstance().remove(SharepreferencesConstant.SP_REFRESH_TOKEN);
        SharedPreferencesUtil.getInstance().remove(SharepreferencesConstant.USER_NAME);
        SharedPreferencesUtil.getInstance().putBoolean(SharepreferencesConstant.LOGIN_LOSEEfficacy, false);
        BaseApplication.loginStatus = false;
        BaseApplication.setGestureFlag = false;
        BaseApplication.gestureFlag = false;
    }
}
