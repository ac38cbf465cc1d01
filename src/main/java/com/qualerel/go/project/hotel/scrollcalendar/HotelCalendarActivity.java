/*
 * Runs the hotel check-in/check-out picker on top of BaseCalendarActivity. onCreate reads the
 * launch extras, sizes a ScrollCalendarView to cover the configured number of selectable days and
 * shows the incoming range. Taps arrive through onDayClick, which moves through two steps held in
 * the checkIn and checkOut fields. A finished range is pushed to the static dateChangeListener
 * before the screen closes. isLateNight, isBeforeMinDate and isInRange are the hooks the shared
 * calendar code consults when styling cells.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.project.hotel.callback.DateRangeListener;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.go.project.hotel.report.HotelPrefs;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.utils.date.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 酒店入住/离店日期选择：先点入住日，再点离店日；离店日选定且住宿天数合法时通过 dateChangeListener 回传并关闭。
 * 节假日由 BaseCalendarActivity.loadHolidays 加载。
 */
public class HotelCalendarActivity extends BaseCalendarActivity {

    /**
     * 首页在 initHome 时设置，选定日期后回调
     */
    public static DateRangeListener dateChangeListener;

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_LATE_NIGHT = "isLateNight";
    private static final String EXTRA_CHECK_IN = "checkInDate";
    private static final String EXTRA_CHECK_OUT = "checkOutDate";
    private static final String EXTRA_INTERNATIONAL = "isInternational";
    private static final String EXTRA_TIME_OFFSET = "timeOffset";

    private ScrollCalendarView calendarView;
    private Calendar checkIn;
    private Calendar checkOut;
    private boolean lateNight;
    private boolean isInternational;

    /**
     * @param lateNight   当前是否凌晨（5点前），此时昨天仍可作为入住日
     * @param requestCode 打开日历的请求码
     * @param timeOffset  城市时差（分钟），决定“今天/明天/后天”
     */
    public static Bundle createBundle(String title, boolean lateNight, int requestCode, Calendar checkIn,
                                      Calendar checkOut, boolean isInternational, String timeOffset, boolean isHourRoom) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TITLE, title);
        bundle.putBoolean(EXTRA_LATE_NIGHT, lateNight);
        bundle.putSerializable(EXTRA_CHECK_IN, checkIn);
        bundle.putSerializable(EXTRA_CHECK_OUT, checkOut);
        bundle.putBoolean(EXTRA_INTERNATIONAL, isInternational);
        bundle.putString(EXTRA_TIME_OFFSET, timeOffset);
        return bundle;
    }

    public static void start(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, HotelCalendarActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Falls back to an empty Bundle, so a launch without extras reads defaults instead of
        // failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Assigned before super.onCreate, so the offset is already in place while the base class
        // sets itself up.
        dayOffsetMinutes = extras.getString(EXTRA_TIME_OFFSET);
        super.onCreate(savedInstanceState);
        setTitle(extras.getString(EXTRA_TITLE));
        lateNight = extras.getBoolean(EXTRA_LATE_NIGHT);
        isInternational = extras.getBoolean(EXTRA_INTERNATIONAL);
        checkIn = (Calendar) extras.getSerializable(EXTRA_CHECK_IN);
        checkOut = (Calendar) extras.getSerializable(EXTRA_CHECK_OUT);

        // 可选天数来自 GetDocumentInfo 的 calendarShowDays
        int showDays = HotelPrefs.getPrefs().getInt("hotel_calendar_most_show_days", 59);
        Calendar today = AppInfo.getInstance().getCalendar();
        Calendar last = (Calendar) today.clone();
        last.add(Calendar.DATE, showDays);
        // Counts calendar months from today's month through the last selectable day's month, both
        // included. For example, today in November with 59 days gives a last day in January of the
        // next year, so 1*12 + 0 - 10 + 1 = 3 months.
        int months = (last.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12
                + last.get(Calendar.MONTH) - today.get(Calendar.MONTH) + 1;

        calendarView = new ScrollCalendarView(this);
        calendarView.setup(this, today, months);
        setContentView(calendarView);
        // Incoming dates may be null, in which case no day is marked.
        calendarView.setSelection(checkIn == null ? null : checkIn.getTime(), checkOut == null ? null : checkOut.getTime());

        loadHolidays();
    }

    @Override
    public void onDayClick(CalendarDay day) {
        Calendar clicked = Calendar.getInstance();
        clicked.setTime(day.getDate());
        clearTime(clicked);
        // A tap starts a new range when nothing is chosen yet, when both ends are already set, or
        // when the tapped day is the check-in day or earlier. Only a later day, tapped while
        // check-out is empty, is tried as the check-out.
        if (checkIn == null || checkOut != null || !clicked.after(checkIn)) {
            // 重新选择入住日
            checkIn = clicked;
            checkOut = null;
            calendarView.setSelection(checkIn.getTime(), null);
            return;
        }
        // If the stay length check fails, nothing changes and the picker keeps waiting for a
        // check-out day.
        if (HotelUtils.checkStayRange(checkIn, clicked, this, isInternational)) {
            checkOut = clicked;
            calendarView.setSelection(checkIn.getTime(), checkOut.getTime());
            if (dateChangeListener != null) {
                dateChangeListener.onDateRangeChanged(checkIn, checkOut);
            }
            // The listener is told first, then the result is set and the screen finishes, so the
            // range is delivered before the activity closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean isLateNight(Date date) {
        if (!lateNight) {
            return false;
        }
        // Yesterday comes from the app-wide calendar, not the device clock, and is compared by day
        // key, so only that one date qualifies.
        Calendar yesterday = AppInfo.getInstance().getCalendar();
        yesterday.add(Calendar.DATE, -1);
        return CalendarUtils.getDayKey(date) == CalendarUtils.getDayKey(yesterday.getTime());
    }

    @Override
    protected boolean isBeforeMinDate(Date date) {
        // 凌晨时昨天（深夜）仍可入住
        return !isLateNight(date) && super.isBeforeMinDate(date);
    }

    @Override
    public void onHolidaysLoaded() {
        calendarView.refresh();
    }

    @Override
    public boolean isInRange(Date currentDate) {
        // Both ends are exclusive: the check-in and check-out days themselves are not in range,
        // and with either end missing nothing is.
        return checkIn != null && checkOut != null
                && currentDate.after(checkIn.getTime()) && currentDate.before(checkOut.getTime());
    }
}
