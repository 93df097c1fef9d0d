/*
 * Formats an amount string for display: it parses the text into a BigDecimal, picks a unit by the
 * absolute size, and rounds to two decimals half-up; changeMoneyYi falls back to changeMoneyWan
 * below one hundred million, so both share the same parse and scale steps.
 */
package com.gs.xinmaliu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示：大额换算成“万”“亿”单位，保留两位小数
 */
public class MoneyHelper {

    private static final BigDecimal WAN = new BigDecimal("10000");
    private static final BigDecimal YI = new BigDecimal("100000000");

    /**
     * 不足1万显示原金额，1万及以上换算成万，例如 "8500" → "8500.00"，"123456" → "12.35万"。
     * Text that is not a number is returned unchanged.
     */
    public static String changeMoneyWan(String money) {
        BigDecimal amount = parse(money);
        if (amount == null) {
            return money;
        }
        // abs() makes a negative amount pick the same unit as a positive one, e.g. "-123456"
        // becomes -12.3456, rounded to "-12.35万".
        if (amount.abs().compareTo(WAN) >= 0) {
            return scale(amount.divide(WAN)) + "万";
        }
        return scale(amount);
    }

    /**
     * 1亿及以上换算成亿，否则同 changeMoneyWan，例如 "250000000" → "2.50亿"，"123456" → "12.35万"
     */
    public static String changeMoneyYi(String money) {
        BigDecimal amount = parse(money);
        if (amount == null) {
            return money;
        }
        if (amount.abs().compareTo(YI) >= 0) {
            return scale(amount.divide(YI)) + "亿";
        }
        return changeMoneyWan(money);
    }

    private static BigDecimal parse(String money) {
        if (money == null) {
            return null;
        }
        try {
            // Surrounding spaces and thousands separators are removed first, so " 1,234,567 "
            // parses as 1234567.
            return new BigDecimal(money.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String scale(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
