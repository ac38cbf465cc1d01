/*
 * Formats and parses calendar dates for display. Dates go to and from "yyyy-MM-dd" or "yyyy-MM-dd
 * HH:mm:ss" strings in the default locale, and calendars get labels relative to the current day.
 * describeDay and describeDayWithWeekday turn the given date and the today, tomorrow and
 * day-after-tomorrow strings into midnight millis through parseIsoDateMillis, so only the calendar
 * day counts when they compare. Weekday labels come from a static table that loadWeekdayNames
 * fills from string resources. formatMonthDay is its only caller, so it must run once with a
 * Context before either describe method looks up a weekday.
 */
package com.qualerel.go.helper;

import android.content.Context;
import android.util.SparseArray;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 *
 * 日期工具类
 *
 */
public final class DateUtils {

    /**
     * Scratch calendar used only by formatMillis; it is overwritten on every call, so its value
     * means nothing between calls, and calls from several threads share it.
     */
    private static GregorianCalendar sharedCalendar = new GregorianCalendar();

    private static long toMillis(int year, int month, int day) {
        // A calendar built from year, month and day has its time fields at zero, so the result is
        // local midnight of that day; month is zero-based here.
        return new GregorianCalendar(year, month, day).getTimeInMillis();
    }

    private static long parseDateMillis(String year, String month, String day) {
        // Converts the written month to Calendar's zero-based month, e.g. "07" is passed on as 6;
        // text that is not a number throws NumberFormatException.
        return toMillis(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
    }

    /**
     * 将日期时间转换为yyyy-MM-dd
     */
    private static String formatMillis(long millis) {
        sharedCalendar.setTimeInMillis(millis);
        return formatIsoDate(sharedCalendar);
    }

    /**
     * 将日期时间转换为"MM月dd日"
     */
    public static String formatMonthDay(Context context, Calendar calendar) {
        // The table is filled on the first call that finds it absent or empty; the string returned
        // here does not use it, it is filled for the two describe methods.
        if (weekNames == null || weekNames.size() == 0) {
            loadWeekdayNames(context);
        }
        int cdYear = calendar.get(Calendar.YEAR);
        int nowYear = Calendar.getInstance(Locale.getDefault()).get(Calendar.YEAR);
        Date cDate = calendar.getTime();
        // Keeps leading zeros and omits the year, e.g. the 5th of March gives "03月05日".
        return new SimpleDateFormat("MM月dd日", Locale.getDefault()).format(cDate);
    }

    /**
     * 将日期时间转换为ISO-8601日期格式字符串。
     *
     * @param calendar 待转换日期
     * @return ISO-8601日期格式字符串
     * @see java.util.Calendar
     */
    public static String formatIsoDate(Calendar calendar) {
        // getTime drops the calendar's own time zone, so the day is printed in the formatter's
        // default zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * 将Date转换为Calendar
     */
    public static Calendar toCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }

    /**
     * 获取当前时间
     *
     * @return 当前时间
     * @see Date
     */
    public static Date now() {
        // 获取当前时间
        return Calendar.getInstance(Locale.getDefault()).getTime();
    }

    /**
     * 将日期字符串("yyyy-MM-dd")转换为Date格式
     */
    public static Date parseDate(String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date parseDate = null;
        try {
            // Text that does not match the pattern is logged and null is returned, so callers must
            // check for null.
            parseDate = sdf.parse(dateStr);
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
        }
        return parseDate;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK values SUNDAY through SATURDAY to localized names; null until
     * loadWeekdayNames first runs.
     */
    private static SparseArray<String> weekNames;

    private static void loadWeekdayNames(Context context) {
        if (weekNames == null) {
            weekNames = new SparseArray<>(7);
        }
        // Each put replaces any earlier entry for that day, so a reload with another Context
        // refreshes the names without growing the table.
        weekNames.put(Calendar.SUNDAY, context.getString(R.string.sunday));
        weekNames.put(Calendar.MONDAY, context.getString(R.string.monday));
        weekNames.put(Calendar.TUESDAY, context.getString(R.string.tuesday));
        weekNames.put(Calendar.WEDNESDAY, context.getString(R.string.wednesday));
        weekNames.put(Calendar.THURSDAY, context.getString(R.string.thursday));
        weekNames.put(Calendar.FRIDAY, context.getString(R.string.friday));
        weekNames.put(Calendar.SATURDAY, context.getString(R.string.saturday));
    }

    /**
     * Each label is prefixed by a space, e.g. a date two days ahead in the same month gives the
     * day-after-tomorrow word plus the weekday, while today gives only the today word; a date in
     * another month with today's day of month gets neither.
     */
    public static String describeDay(Context context, Calendar cDate) {
        StringBuilder builder = new StringBuilder();
        Calendar now = Calendar.getInstance(Locale.getDefault());
        int cdDay = cDate.get(Calendar.DAY_OF_MONTH); // 当月中的日
        int nowDay = now.get(Calendar.DAY_OF_MONTH);

        // Both sides go through a "yyyy-MM-dd" string and back to midnight millis, so the time of
        // day is ignored and equality means the same calendar day.
        if (parseIsoDateMillis(formatIsoDate(cDate)) == parseIsoDateMillis(todayString())) {
            builder.append(" ");
            builder.append(context.getString(R.string.today));
        } else if (parseIsoDateMillis(formatIsoDate(cDate)) == parseIsoDateMillis(tomorrowString())) {
            builder.append(" ");
            builder.append(context.getString(R.string.tomorrow));
        } else if (parseIsoDateMillis(formatIsoDate(cDate)) == parseIsoDateMillis(dayAfterTomorrowString())) {
            builder.append(" ");
            builder.append(context.getString(R.string.day_after_tomorrow));
        }

        if (cdDay != nowDay) {// 日期与今天不一致时，同时显示星期几
            builder.append(" ").append(weekNames.get(cDate.get(Calendar.DAY_OF_WEEK)));
        }
        return builder.toString();
    }

    /**
     * Produces exactly one space-prefixed label: the relative word for the next three days,
     * otherwise the weekday name.
     */
    public static String describeDayWithWeekday(Context context, Calendar cDate) {
        StringBuilder builder = new StringBuilder();

        if (parseIsoDateMillis(formatIsoDate(cDate)) == parseIsoDateMillis(todayString())) {
            builder.append(" ");
            builder.append(context.getString(R.string.today));
        } else if (parseIsoDateMillis(formatIsoDate(cDate)) == parseIsoDateMillis(tomorrowString())) {
            builder.append(" ");
            builder.append(context.getString(R.string.tomorrow));
        } else if (parseIsoDateMillis(formatIsoDate(cDate)) == parseIsoDateMillis(dayAfterTomorrowString())) {
            builder.append(" ");
            builder.append(context.getString(R.string.day_after_tomorrow));
        } else {
            builder.append(" ").append(weekNames.get(cDate.get(Calendar.DAY_OF_WEEK)));
        }

        return builder.toString();
    }


    public static Calendar tomorrowCalendar(){
        Calendar now = Calendar.getInstance(Locale.getDefault()); // 得到日历
        // The lenient calendar rolls an overflowing day forward, e.g. day 31 plus one becomes the
        // 1st of the next month; the time of day is kept.
        now.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) + 1);
        return now;
    }

    /**
     * 将日期时间字符串("yyyy-MM-dd HH:mm:ss")转换为Date格式
     */
    public static Date parseDateTime(String dateTimeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date parseDate = null;
        try {
            // Same null-on-failure rule as parseDate, but the text must also carry the time part.
            parseDate = sdf.parse(dateTimeStr);
        } catch (ParseException e) {
            ExceptionLogger.printStackTrace(e);
        }
        return parseDate;
    }

    private static long parseIsoDateMillis(String isoDateString) {
        // Expects three dash-separated parts; fewer throws ArrayIndexOutOfBoundsException.
        String[] sa = isoDateString.split("-");
        return DateUtils.parseDateMillis(sa[0], sa[1], sa[2]);
    }

    private static long currentMillis() {
        return new GregorianCalendar().getTimeInMillis();
    }

    private static String todayString() {
        return DateUtils.formatMillis(currentMillis());
    }

    private static String tomorrowString() {
        // Adds 1000*60*60*24 = 86,400,000 ms to the current time before formatting; the int
        // product fits before it joins the long sum.
        return DateUtils.formatMillis(currentMillis() + 1000 * 60 * 60 * 24);
    }

    private static String dayAfterTomorrowString() {
        // 2 * 86,400,000 = 172,800,000, still below Integer.MAX_VALUE, so the int product does not
        // overflow.
        return DateUtils.formatMillis(currentMillis() + 2 * 1000 * 60 * 60 * 24);
    }

}
