package com.qualerel.go.project.hotel.scrollcalendar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.project.hotel.callback.DateRangeListener;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.utils.date.CalendarUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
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
@RunWith(RobolectricTestRunner.class)
public class HotelCalendarActivityTest {

    private GatewayStubServer server;
    private Calendar[] received;

    @Before
    public void setUp() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        AppConfig2.baseUrl = server.getBaseUrl();
        received = null;
        HotelCalendarActivity.dateChangeListener = new DateRangeListener() {
            @Override
            public void onDateRangeChanged(Calendar checkInDate, Calendar checkOutDate) {
                received = new Calendar[]{checkInDate, checkOutDate};
            }
        };
    }

    @After
    public void tearDown() {
        server.stop();
        HotelCalendarActivity.dateChangeListener = null;
    }

    private static Calendar day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return calendar;
    }

    private HotelCalendarActivity open() {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HotelCalendarActivity.start(home, HotelCalendarActivity.createBundle("酒店日期选择", false, 22,
                day(0), day(1), false, null, false), 22);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        HotelCalendarActivity activity = Robolectric.buildActivity(HotelCalendarActivity.class, started).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** 点日历中日期为 date 的格子 */
    private static boolean clickDay(View view, Calendar date) {
        if (view instanceof CalendarCellView && view.getTag() instanceof CalendarDay
                && ((CalendarDay) view.getTag()).isVisible()
                && CalendarUtils.getDayKey(((CalendarDay) view.getTag()).getDate()) == CalendarUtils.getDayKey(date.getTime())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickDay(((ViewGroup) view).getChildAt(i), date)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void checkInThenCheckOutReturnsRange() {
        HotelCalendarActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(clickDay(root, day(2)));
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
        assertNull(received);
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("20"));
    }
}
