/*
 * Static helpers that parse and format amounts without throwing, and that build the query
 * parameters H5 pages need for the signed-in account.
 */
package com.gs.xinmaliu.utils;

import android.text.TextUtils;

import com.gs.xinmaliu.constant.SharepreferencesConstant;
import com.gs.xinmaliu.utils.storage.SharedPreferencesUtil;
import com.gs.xinmaliu.utils.storage.SpUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额、数字和登录令牌的工具类
 */
public class AccountUtil {

    /**
     * 保留两位小数（四舍五入），例如 1234.5 → "1234.50"
     */
    public static String doubleToStringWithPoint2Zero(double value) {
        // BigDecimal.valueOf throws NumberFormatException for NaN and infinities, so those format
        // as 0.00.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "0.00";
        }
        // valueOf goes through Double.toString, so 2.675 is rounded as the decimal 2.675 to 2.68,
        // not from its binary value.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 字符串转double，空或格式错误时返回0
     */
    public static double parseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 字符串转int，空或格式错误时返回0；带小数的数字取整数部分，例如 "3.0" → 3
     */
    public static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Fallback for decimals: "3.7" and "-2.9" become 3 and -2 by truncation, text that is
            // not a number gives 0, and values beyond int range cap at Integer.MAX_VALUE or
            // MIN_VALUE.
            return (int) parseDouble(value);
        }
    }

    /**
     * H5页面的登录参数 "accessToken=xxx"（未登录时值为空），由调用方用 "&" 拼接到地址上
     */
    public static String getToken() {
        String token = SpUtil.getString(SharepreferencesConstant.ACCESS_TOKEN, "");
        return "accessToken=" + (token == null ? "" : token);
    }

    /**
     * H5页面的登录参数和设备号 "accessToken=xxx&deviceNum=xxx"
     */
    public static String getTokenAndDevice() {
        String deviceNum = SharedPreferencesUtil.getInstance().getString("device_Id", "");
        return getToken() + "&deviceNum=" + (deviceNum == null ? "" : deviceNum);
    }
}
