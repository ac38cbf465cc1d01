/*
 * Stateless conversions that create a SimpleDateFormat per call; parse and formatDate share the
 * yyyy-MM-dd pattern so their output round-trips.
 */
package com.qualerel.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与字符串（yyyy-MM-dd）互转
 */
public class DateConverter {

    /**
     * 解析 yyyy-MM-dd（其后的时间部分不计），解析不了时返回 null
     */
    public static Date parse(String text) {
        try {
            // Lenient mode is left on, so an out-of-range day rolls over, e.g. 2018-02-30 becomes
            // 2018-03-02.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateString() {
        // Uses the raw device clock, not the corrected time from AppInfo.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
