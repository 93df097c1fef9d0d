package com.gs.xinmaliu.utils;

import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;

/**
 * 测试用：保存选择的服务器环境
 */
public class EnvironmentUtil {

    /**
     * SharedPreferences key of the chosen environment.
     */
    public static final String KEY_ENVIRONMENT = "environment";

    /**
     * @param environment 1-dev，2-stg1，3-stg2，4-stg3，5-stg4，6-yufabu（预发布），7-prod
     */
    public static void setEnvironment(String environment) {
        SharedPreferencesUtil.getInstance().putString(KEY_ENVIRONMENT, environment);
    }
}
