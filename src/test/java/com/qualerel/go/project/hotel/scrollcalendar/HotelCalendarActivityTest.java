/*
 * Drives the hotel date calendar under Robolectric from a plain home activity. setUp installs a
 * listener in the static HotelCalendarActivity.dateChangeListener that records the range, and
 * tearDown clears it. open() builds the start intent and runs the calendar activity from it. Each
 * test then taps days in the calendar's decor view through the base class's clickDay.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

import android.content.Intent;
import android.view.View;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.HotelTestBase;
import com.qualerel.go.project.hotel.callback.DateRangeListener;
import com.qualerel.utils.date.CalendarUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home form's date tap (HotelCalendarActivity.createBundle/start) opens the calendar; a check-in
 * and a check-out tap hand the range to dateChangeListener and close it; a stay over the 20-night
 * limit is refused.
 */
public class HotelCalendarActivityTest extends HotelTestBase {

    /**
     * Stays null until the listener fires, then holds {check-in, check-out}; a null after the taps
     * means no range was handed back.
     */
    private Calendar[] received;

    @Before
    public void setUp() {
        received = null;
        // The listener field is static, so it would outlive the test; it is replaced before every
        // test and nulled in tearDown so one test's callback never writes into another's state.
        HotelCalendarActivity.dateChangeListener = new DateRangeListener() {
            @Override
            public void onDateRangeChanged(Calendar checkInDate, Calendar checkOutDate) {
                received = new Calendar[]{checkInDate, checkOutDate};
            }
        };
    }

    @After
    public void tearDown() {
        HotelCalendarActivity.dateChangeListener = null;
    }

    private HotelCalendarActivity open() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // start only records the intent on the home activity's shadow; it is read back and turned
        // into a running calendar by calendar(started).
        HotelCalendarActivity.start(home, HotelCalendarActivity.createBundle("酒店日期选择", false, 22,
                day(0), day(1), false, null, false), 22);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        return calendar(started);
    }

    @Test
    public void checkInThenCheckOutReturnsRange() {
        HotelCalendarActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(clickDay(root, day(2)));
        // One tap picks only the check-in day, so the calendar must still be open waiting for
        // check-out.
        assertFalse(activity.isFinishing());
        assertTrue(clickDay(root, day(4)));
        assertNotNull(received);
        assertEquals(CalendarUtils.getDayKey(day(2).getTime()), CalendarUtils.getDayKey(received[0].getTime()));
        assertEquals(CalendarUtils.getDayKey(day(4).getTime()), CalendarUtils.getDayKey(received[1].getTime()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void stayOverLimitIsRefused() {
        HotelCalendarActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(clickDay(root, day(1)));
        // 21 晚超过默认上限 20 晚
        assertTrue(clickDay(root, day(22)));
        // A refused check-out leaves the listener uncalled and the calendar open, and a toast
        // names the 20-night limit.
        assertNull(received);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("20"));
    }
}
