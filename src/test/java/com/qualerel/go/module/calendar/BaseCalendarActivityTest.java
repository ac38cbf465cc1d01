/*
 * Subclasses BaseCalendarActivity with a screen that uses a bare CalendarPickerView as its
 * content, renders cells through itself and calls loadHolidays in onCreate. The test polls until
 * onHolidaysLoaded has fired and checks holidayMap. It then initializes the picker on a fixed
 * month and asks the adapter for its first view, so renderCell runs over that month's cells.
 * renderCell keeps the last cell whose day is in holidayMap, and that cell's text is checked after
 * bindCell.
 */
package com.qualerel.go.module.calendar;

import android.os.Bundle;

import com.qualerel.go.config.ClientConfig;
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
import static org.junit.Assert.assertTrue;

/**
 * The calendar base loads GetCalendarHolidayWithBuJia from the gateway stand-in and marks a rest
 * day with 休 when a month of the picker is drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseCalendarActivityTest {

    /** A calendar screen as the flight and train calendars build it on the base. */
    public static class HolidayCalendarActivity extends BaseCalendarActivity {
        /**
         * Set by onHolidaysLoaded; the polling loop in the test reads it after each idle of the
         * main looper.
         */
        boolean holidaysLoaded;
        /**
         * The last drawn cell whose day is found in holidayMap; it stays null if no such day was
         * drawn.
         */
        CalendarCellView restDayCell;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            CalendarPickerView picker = new CalendarPickerView(this, null);
            // The activity renders every cell itself, so renderCell below runs whenever the picker
            // draws a month.
            picker.setCellRenderer(this);
            setContentView(picker);
            loadHolidays();
        }

        @Override
        public void onHolidaysLoaded() {
            holidaysLoaded = true;
        }

        @Override
        public void renderCell(CalendarCellView cellView, MonthCellDescriptor cell) {
            // holidayMap is keyed by CalendarUtils.getDayKey, so the cell's date is turned into
            // the same key. The holiday type is set before bindCell so that bindCell can show the
            // rest-day label.
            if (holidayMap.get(CalendarUtils.getDayKey(cell.getDate())) != null) {
                cell.setHolidayType(1);
                restDayCell = cellView;
            }
            bindCell(String.valueOf(cell.getValue()), cell, cell.isCurrentMonth(), cellView);
        }

        @Override
        public void adjustCalendar(Calendar calendar) {
        }
    }

    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void holidaysAreLoadedAndARestDayIsMarked() throws Exception {
        HolidayCalendarActivity activity = Robolectric.buildActivity(HolidayCalendarActivity.class).setup().get();
        // Polls up to 500 times at 10 ms intervals, about five seconds, and idles the main looper
        // each time so that callbacks posted to it run.
        for (int i = 0; i < 500 && !activity.holidaysLoaded; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.holidaysLoaded);
        // Three entries are expected from the holiday answer in the default data dir.
        assertEquals(3, activity.holidayMap.size());

        Calendar october = Calendar.getInstance();
        // October 2026 is used because the test expects one of the loaded days to fall in that
        // month.
        october.set(2026, Calendar.OCTOBER, 1);
        CalendarPickerView picker = (CalendarPickerView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        picker.init(october.getTime(), 1, null);
        // Requesting position 0 from the adapter draws the first month, and that is what calls
        // renderCell for its cells.
        picker.getAdapter().getView(0, null, picker);

        assertEquals("休", activity.restDayCell.text);
    }
}
