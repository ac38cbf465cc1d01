/*
 * Date helpers: getCalendar uses the corrected clock from AppInfo, getDayKey packs a date into an
 * int yyyyMMdd that compareDate uses for day-only ordering, and daysBetween counts whole days
 * between the two midnights.
 */
package com.qualerel.utils.date;

import com.qualerel.utils.app.AppInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历工具
 */
public class CalendarUtils {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * 当前时间（已按服务器时间校正）
     */
    public static Calendar getCalendar() {
        return AppInfo.getInstance().getCalendar();
    }

    /**
     * 日期键 yyyyMMdd，如 2018-05-01 为 20180501
     */
    public static int getDayKey(Date date) {
        // Uses the device default time zone, so the key is the local calendar day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // MONTH is zero-based, hence the +1; 2018-05-01 gives 2018*10000 + 5*100 + 1.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 只比较日期：a 早于 b 为负，同一天为 0，晚于为正
     */
    public static int compareDate(Calendar a, Calendar b) {
        return Integer.compare(getDayKey(a.getTime()), getDayKey(b.getTime()));
    }

    /**
     * 两个日期相隔的天数（不计时分秒），from 晚于 to 时为负
     */
    public static int daysBetween(Calendar from, Calendar to) {
        // Rounding absorbs 23- or 25-hour days at daylight-saving changes; midnights of 2018-05-01
        // and 2018-05-04 are 3 × 86,400,000 ms apart, giving 3.
        return (int) Math.round((startOfDay(to) - startOfDay(from)) / (24 * 60 * 60 * 1000d));
    }

    private static long startOfDay(Calendar calendar) {
        // Cloned so the caller's Calendar keeps its time fields.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
