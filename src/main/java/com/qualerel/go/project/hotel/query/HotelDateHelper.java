/*
 * Supplies default check-in and check-out dates, preferring the values saveDates last wrote to the
 * hotel prefs under "hotel_come_date" and "hotel_leave_date". Each date is returned as a Calendar
 * together with its yyyy-MM-dd text. defaultLeaveDate takes the check-in Calendar and keeps
 * check-out at least one day after it.
 */
package com.qualerel.go.project.hotel.query;

import com.qualerel.go.project.hotel.entity.obj.DateInfo;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.storage.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期的默认值管理
 */
public class HotelDateHelper {

    /**
     * 返回默认的入住时间对象
     */
    public static DateInfo defaultComeDate() {
        final PrefsStore prefsStore = HotelPrefs.getPrefs();

        final Calendar defaultCalendar = HotelUtils.calendarAfterMinutes(null);

        // When nothing is cached, the default's own millis are read back, so the default is kept.
        final long fromCache = prefsStore.getLong("hotel_come_date", defaultCalendar.getTimeInMillis());
        // 缓存的入住日期为前一天且当前时间未过截止时间，或缓存日期不早于当前时间时，取缓存的入住日期
        if ((fromCache < HotelUtils.truncateToDay(defaultCalendar).getTimeInMillis() &&
                fromCache >= HotelUtils.truncateToDay(defaultCalendar).getTimeInMillis() - 1 * 24 * 3600 * 1000 &&
                defaultCalendar.getTimeInMillis() <= HotelUtils.truncateToFiveAm(defaultCalendar).getTimeInMillis())
                || fromCache >= defaultCalendar.getTimeInMillis()) {
            // The one-day window is 24 * 3600 * 1000 = 86,400,000 ms, which fits in an int. The
            // cached millis replace the whole calendar, time of day included.
            defaultCalendar.setTimeInMillis(fromCache);
        }

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return new DateInfo(defaultCalendar, format.format(defaultCalendar.getTime()));
    }

    /**
     * 返回默认的离店日期
     *
     * @param comeCalendar 入住日期
     */
    public static DateInfo defaultLeaveDate(Calendar comeCalendar) {
        final PrefsStore prefsStore = HotelPrefs.getPrefs();
        // The check-in calendar is cloned so the caller's calendar is not moved, and the default
        // check-out is one day later.
        final Calendar defaultLeaveCalendar = (Calendar) comeCalendar.clone();
        defaultLeaveCalendar.add(Calendar.DATE, 1);

        final long fromCache = prefsStore.getLong("hotel_leave_date", defaultLeaveCalendar.getTimeInMillis());

        //缓存的离店日期晚于默认离店日期时，取缓存的日期
        final Calendar cacheCalendar = AppInfo.getInstance().getCalendar();
        cacheCalendar.setTimeInMillis(fromCache);
        // The cache is used only when it is strictly later than the default. For check-in on the
        // 10th, a cached 13th gives the 13th and a cached 9th gives the 11th.
        if (defaultLeaveCalendar.before(cacheCalendar)) {
            defaultLeaveCalendar.setTimeInMillis(fromCache);
        }

        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return new DateInfo(defaultLeaveCalendar, format.format(defaultLeaveCalendar.getTime()));
    }


    /**
     * 存储入住日期和离店日期
     *
     * @param comeCalendar  入住日期
     * @param leaveCalendar 离店日期
     */
    public static void saveDates(Calendar comeCalendar, Calendar leaveCalendar) {
        // If either calendar is null, nothing is written, so the two stored dates stay a pair.
        if (comeCalendar == null || leaveCalendar == null) {
            return;
        }
        final PrefsStore prefsStore = HotelPrefs.getPrefs();
        prefsStore.putLong("hotel_come_date", comeCalendar.getTimeInMillis());
        prefsStore.putLong("hotel_leave_date", leaveCalendar.getTimeInMillis());
        prefsStore.commit();
    }
}
