/*
 * Gives every hotel test a fresh gateway server and a set of Robolectric helpers. startGateway
 * runs before each test on the default data directory, and stopGateway runs after. answer() swaps
 * in a server where one service returns the given JSON, so it must be called before the screen
 * that uses that service is built. The helpers start a plain BaseActivity as host, start a route
 * or add a fragment into it, pull the next started intent, and lay out and tap the calendar
 * screen. Waiting and text look-up are passed on to TrainTestSupport.
 */
package com.qualerel.go.project.hotel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.scrollcalendar.CalendarCellView;
import com.qualerel.go.project.hotel.scrollcalendar.CalendarDay;
import com.qualerel.go.project.hotel.scrollcalendar.HotelCalendarActivity;
import com.qualerel.go.project.train.TrainTestSupport;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.date.CalendarUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the hotel tests share: the gateway stand-in on the shipped data for each test (or with one
 * service of the test's own), opening a route from a plain host, the write-order form, the calendar
 * taps, and the waits and text look-up of {@link TrainTestSupport}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HotelTestBase {

    /**
     * Replaced by answer(), so stopGateway always stops whichever server is current.
     */
    protected GatewayStubServer server;

    @Before
    public void startGateway() throws Exception {
        server = TrainTestSupport.startGateway(GatewayStubServer.defaultDataDir());
    }

    @After
    public void stopGateway() {
        server.stop();
    }

    /** The stand-in again, the service answered by the given text. */
    protected void answer(String service, String json) throws Exception {
        // The running server is stopped before its replacement starts, so only one runs at a time.
        server.stop();
        server = TrainTestSupport.startGateway(TrainTestSupport.gatewayWith(service, json));
    }

    protected static void waitFor(Callable<Boolean> done) throws Exception {
        TrainTestSupport.waitFor(done);
    }

    protected static View findText(View view, String text) {
        return TrainTestSupport.findText(view, text);
    }

    /** Waits for the next screen the activity starts. */
    protected static Intent started(Activity from) throws Exception {
        // Peeking does not consume the intent, so the wait can poll without losing it. The get
        // then consumes it, so two calls return two successive screens.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen the route opens from a plain host. */
    protected static Intent route(String url) throws Exception {
        // Each route gets a new host, so intents started by earlier hosts never mix in.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Router.urlRoute(url).start(host);
        return started(host);
    }

    /** A plain host showing the fragment (a tab of the home form). */
    protected static BaseActivity show(Fragment fragment) {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow adds the fragment at once into the content frame. The idle then runs posted
        // work, so the fragment's views can be found as soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    /** The write-order route of hotel 321011, room R1 and the rate, for the night of 2026-12-20. */
    protected static String writeOrderUrl(String policyId) {
        // The hotel, the room and the dates are fixed. Only the policy id varies.
        return "tcgo://hotel/writeOrder?hotelId=321011&roomTypeId=R1&policyId=" + policyId
                + "&comeDate=2026-12-20&leaveDate=2026-12-21";
    }

    /** The write-order form of hotel 321011, room R1, rate P1 (one service may answer otherwise), submitted by a guest. */
    protected HotelWriteOrderActivity openForm(String... serviceAndJson) throws Exception {
        // When given, the arguments are read as a service name followed by its JSON, so exactly
        // two are expected.
        if (serviceAndJson.length > 0) {
            answer(serviceAndJson[0], serviceAndJson[1]);
        }
        Intent intent = route(writeOrderUrl("P1"));
        assertEquals(HotelWriteOrderActivity.class.getName(), intent.getComponent().getClassName());
        HotelWriteOrderActivity form = Robolectric.buildActivity(HotelWriteOrderActivity.class, intent).setup().get();
        // The name check shows the form has loaded its hotel before its fields are filled in and
        // submitted.
        assertEquals("测试酒店甲", ((TextView) form.findViewById(R.id.tv_hotel_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_hotel_order_contact_number_1)).setText("13800000000");
        ((EditText) ((LinearLayout) form.findViewById(R.id.ll_passages)).getChildAt(0)).setText("张三");
        form.findViewById(R.id.btn_submit_order).performClick();
        return form;
    }

    /** The calendar screen, laid out whole so that every day cell can be tapped. */
    protected static HotelCalendarActivity calendar(Intent started) {
        HotelCalendarActivity calendar = Robolectric.buildActivity(HotelCalendarActivity.class, started).setup().get();
        // A 1080 by 20000 pixel layout keeps cells for days well ahead laid out, not only those
        // that fit a normal screen.
        layOut(calendar.getWindow().getDecorView(), 20000);
        ShadowLooper.idleMainLooper();
        return calendar;
    }

    /** Measures and lays the view out 1080 wide. */
    protected static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // The layout bounds match the exact sizes just measured.
        view.layout(0, 0, 1080, height);
    }

    /**
     * Keeps the current time of day. For example, an offset of 2 from the 30th of a 31-day month
     * gives the 1st of the next month.
     */
    protected static Calendar day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return calendar;
    }

    /** 点日历中日期为 date 的格子 */
    protected static boolean clickDay(View view, Calendar date) {
        // Cells are compared by day key rather than by Calendar equality, so the time of day is
        // ignored. Cells whose CalendarDay is not visible are skipped, and the result of
        // performClick is returned.
        if (view instanceof CalendarCellView && view.getTag() instanceof CalendarDay
                && ((CalendarDay) view.getTag()).isVisible()
                && CalendarUtils.getDayKey(((CalendarDay) view.getTag()).getDate()) == CalendarUtils.getDayKey(date.getTime())) {
            return view.performClick();
        }
        // Searches depth-first. The loop condition checks for ViewGroup on each round, so leaf
        // views skip it, and the search stops at the first cell that was clicked.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clickDay(((ViewGroup) view).getChildAt(i), date)) {
                return true;
            }
        }
        return false;
    }
}
