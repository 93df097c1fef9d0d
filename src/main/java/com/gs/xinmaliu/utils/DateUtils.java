package com.gs.xinmaliu.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具类（毫秒时间戳 → 文本）
 */
public class DateUtils {

    public static final String YYYY_MM_DD = "yyyy-MM-dd";
    public static final String YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    /**
     * 例如 1530000000000L → "2018-06-26"
     */
    public static String long2StringDate_YYYY_MM_DD(long time) {
        return format(time, YYYY_MM_DD);
    }

    /**
     * 例如 1530000000000L → "2018-06-26 16:00:00"（按本机时区）
     */
    public static String long2StringDate_YYYY_MM_DD_HH_MM_SS(long time) {
        return format(time, YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * 今天往后推 days 天的日期，格式 yyyy-MM-dd；days 为 0 时是今天
     */
    public static String delayCurrent(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTimeInMillis(), YYYY_MM_DD);
    }

    private static String format(long time, String pattern) {
        // SimpleDateFormat is not thread-safe, so each call uses its own instance.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
