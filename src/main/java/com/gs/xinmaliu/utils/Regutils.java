/*
 * Validates input text with precompiled regular expressions; isChinese checks the same range
 * U+4E00 to U+9FA5 as the CHINESE pattern, so InputFilterHelp and isNotOnlyChinese accept the same
 * characters.
 */
package com.gs.xinmaliu.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则校验工具类
 */
public class Regutils {

    /**
     * 11位手机号：1开头，第二位3-9
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 全部为汉字
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /**
     * @return 是否为正确的11位手机号（不含空格）
     */
    public static boolean checkPhone(String phone) {
        // e.g. "13800000000" passes, while "12800000000" fails on its second digit.
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * @return true 当文本含有非汉字字符（或为空），即不符合“只支持汉字”
     */
    public static boolean isNotOnlyChinese(String text) {
        return TextUtils.isEmpty(text) || !CHINESE.matcher(text).matches();
    }

    /**
     * @return 字符是否为汉字
     */
    public static boolean isChinese(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
