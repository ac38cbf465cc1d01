/*
 * Checks, against a stub gateway started for each test, that the flight calendar opened at today
 * shows a price in today's cell and returns that day when the cell is tapped. Before each test the
 * server starts and its base URL goes into the static ClientConfig.baseUrl, so the activity's
 * requests reach it. After each test the server stops. The test drains the main looper for a fixed
 * time, builds the first month view from the picker's adapter and finds today's cell with the
 * recursive cellOf search.
 */
package com.qualerel.go.project.internalflight.calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.module.calendar.view.CalendarCellView;
import com.qualerel.go.module.calendar.view.CalendarPickerView;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.utils.date.CalendarUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flight calendar (FlightBridge.CALENDAR) starts at the home form's start date, today, shows
 * FlightFZLowestPrice's price under a day and hands the tapped day back as "selectedDate".
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCalendarTest {

    /**
     * Created fresh in startServer and stopped in stopServer, so no test sees another test's
     * server.
     */
    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed, so the test reads the real address back from the server rather than
        // fixing one.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        // Must be set before the activity is built, because the activity reads the static base URL
        // when it sends its request.
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Depth-first search for the cell of one day. A view matches only if it is a CalendarCellView
     * tagged with a MonthCellDescriptor that is in its current month and has the same day key as
     * day. The first match in child order wins, and null comes back when nothing matches.
     */
    private static CalendarCellView cellOf(View root, Date day) {
        if (root instanceof CalendarCellView && root.getTag() instanceof MonthCellDescriptor
                && ((MonthCellDescriptor) root.getTag()).isCurrentMonth()
                && CalendarUtils.getDayKey(((MonthCellDescriptor) root.getTag()).getDate()) == CalendarUtils.getDayKey(day)) {
            return (CalendarCellView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CalendarCellView found = cellOf(((ViewGroup) root).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void todayCanBePickedAndShowsItsPrice() throws Exception {
        Date today = DateUtils.now();
        String todayText = DateUtils.formatIsoDate(DateUtils.toCalendar(today));
        Intent intent = new Intent().putExtra("originAirportCode", "PEK").putExtra("arriveAirportCode", "SHA")
                .putExtra("startDate", todayText).putExtra("selectedDate", todayText);
        FlightCalendarActivity activity = Robolectric.buildActivity(FlightCalendarActivity.class, intent).setup().get();
        // Runs about 300 rounds of 10 ms, roughly 3 s, in which queued main-thread work such as
        // the price answer can run. The wait is fixed: it does not stop early and it checks no
        // condition.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        CalendarPickerView picker = activity.findViewById(R.id.calendar_view);
        // Position 0 is the first month shown, which holds today because startDate is today;
        // passing null makes the adapter inflate a new view.
        View month = picker.getAdapter().getView(0, null, picker);
        CalendarCellView cell = cellOf(month, today);
        assertNotNull(cell);
        // The price text depends on the stub gateway's shipped data for this route.
        assertTrue(cell.getText().toString().contains("¥680"));

        cell.performClick();
        // The tap alone must finish the result, because the test does not idle the looper after
        // the click.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries a Calendar, which is formatted back to ISO text so it can be compared
        // with the date that was sent in.
        Calendar picked = (Calendar) shadowOf(activity).getResultIntent().getSerializableExtra("selectedDate");
        assertEquals(todayText, DateUtils.formatIsoDate(picked));
    }
}
