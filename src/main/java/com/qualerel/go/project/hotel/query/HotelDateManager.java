/*
 * Singleton holder of the selected stay date range that tells registered listeners when the range
 * changes by calendar day. setDates stores the Calendars in one shared DateRange. It then compares
 * their "yyyy-MM-dd" text with the last stored text and dispatches only when they differ.
 * notifyListeners dispatches without any check.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class HotelDateManager {
    private ArrayList<DateChangeListener> listeners = new ArrayList<>();

    public static HotelDateManager getInstance() {
        if (null == instance) {
            instance = new HotelDateManager();
        }
        return instance;
    }

    private DateRange range;
    private SimpleDateFormat dateFormat;
    private static HotelDateManager instance;
    private String startDate;
    private String endDate;

    private HotelDateManager() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    public void addListener(DateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setDates(Calendar start, Calendar end) {
        if (start == null || end == null) {
            return;
        }
        if (range == null) {
            range = new DateRange();
        }
        // The caller's Calendar objects are stored by reference in a DateRange reused across
        // calls, so every listener receives the same instance.
        range.start = start;
        range.end = end;
        String sss = dateFormat.format(start.getTime());
        String eee = dateFormat.format(end.getTime());
        // On the first call startDate and endDate are null, so listeners are notified. After that,
        // a change of time within the same day does not notify.
        if (!TextUtils.equals(startDate, sss) || !TextUtils.equals(endDate, eee)) {
            for (DateChangeListener listener : listeners) {
                if (listener != null) {
                    listener.dataChange(range);
                }
            }
        }
        startDate = dateFormat.format(range.start.getTime());
        endDate = dateFormat.format(range.end.getTime());

    }

    /**
     * range stays null until setDates has accepted a non-null pair, so listeners may get null from
     * this call.
     */
    public void notifyListeners() {
        for (DateChangeListener listener : listeners) {
            if (listener != null) {
                listener.dataChange(range);
            }
        }
    }

    public void removeListener(DateChangeListener listener) {
        listeners.remove(listener);
    }

    public interface DateChangeListener {
        public void dataChange(DateRange range);
    }

    public static class DateRange {
        public Calendar start;
        public Calendar end;
    }
}
