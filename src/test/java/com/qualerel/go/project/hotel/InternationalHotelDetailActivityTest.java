/*
 * Drives the international hotel detail screen: it opens with a HotelSearchCondition for hotel
 * 70001, waits for its room list and hotel info, then checks the room groups, their rates and the
 * top rate. The booking tests call bookRoom directly or tap a room rate's 订 and wait for
 * bookingResBody, the getbookingrateinfo answer, to see whether the rate can be booked. Another
 * test taps the hotel name and checks the introduction screen it opens. The open helper is the
 * shared entry point, and every test relies on its wait having finished.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;
import com.qualerel.go.project.hotel.model.HotelSearchCondition;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/**
 * The international detail (opened by the international list with "data" = HotelSearchCondition)
 * shows the hotel, its rooms with their rates and the top rate from the stand-in; booking a rate
 * (as tapping a room rate's 订 does) first asks getbookingrateinfo, and a sold-out rate is refused
 * with the server's message; the hotel name opens the international introduction
 * (hotel/detailHotelInfo, isGlobal 1).
 */
public class InternationalHotelDetailActivityTest extends HotelTestBase {

    /**
     * Opens the screen and returns only once both asynchronous loads are in: the adapter has two
     * room groups and hotelInfo is set.
     */
    private static InternationalHotelDetailActivity open() throws Exception {
        HotelSearchCondition condition = new HotelSearchCondition();
        condition.hotelId = "70001";
        // Both dates start from the current time, so the stay is two nights from today.
        condition.checkInDate = Calendar.getInstance();
        condition.checkOutDate = Calendar.getInstance();
        condition.checkOutDate.add(Calendar.DAY_OF_MONTH, 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InternationalHotelDetailActivity.class);
        intent.putExtra("data", condition);
        final InternationalHotelDetailActivity detail = Robolectric.buildActivity(InternationalHotelDetailActivity.class, intent).setup().get();
        // Waiting on both conditions avoids reading a half-filled screen, since the rooms and the
        // hotel info arrive by separate replies.
        waitFor(() -> detail.roomAdapter.getGroupCount() == 2 && detail.hotelInfo != null);
        return detail;
    }

    @Test
    public void showsRoomsWithTheirRates() throws Exception {
        InternationalHotelDetailActivity detail = open();
        assertEquals("东京测试酒店", ((TextView) detail.findViewById(R.id.tv_hotel_name)).getText().toString());
        // Room group 0 has two rates, and getChild(0, 1) is its second rate.
        assertEquals(2, detail.roomAdapter.getChildrenCount(0));
        assertEquals("70001-P2", ((PricePolicyInfoObject) detail.roomAdapter.getChild(0, 1)).policyId);
        // The group view is inflated directly with the room list as parent, so the second room's
        // header can be read without scrolling or layout.
        View group = detail.roomAdapter.getGroupView(1, false, null, (ViewGroup) detail.findViewById(R.id.elv_hotel_rooms));
        assertEquals("豪华大床房", ((TextView) group.findViewById(R.id.hotel_detail_roomGroup_name_tv)).getText().toString());
        assertEquals(1, detail.topPolicyAdapter.getCount());
        // The minimum rate is shown with a ¥ prefix and a 起 suffix.
        assertEquals("¥680起", ((TextView) detail.findViewById(R.id.tv_hotel_min_rate)).getText().toString());
    }

    @Test
    public void soldOutRateIsRefusedBeforeBooking() throws Exception {
        final InternationalHotelDetailActivity detail = open();
        // The second rate of the first room is the one the booking reply reports as sold out.
        PricePolicyInfoObject soldOut = detail.rooms.get(0).pricePolicyInfo.get(1);
        detail.bookRoom(detail.rooms.get(0), soldOut);
        // bookingResBody is set once getbookingrateinfo answers, so waiting on it lets the reply
        // and its toast arrive.
        waitFor(() -> detail.bookingResBody != null);
        // isCanBooking "0" refuses the rate, and the server's message is shown as a toast.
        assertEquals("0", detail.bookingResBody.isCanBooking);
        assertEquals("该价格已售完", ShadowToast.getTextOfLatestToast());

        // The second wait only proves a new answer if prepareBooking clears bookingResBody, which
        // the test relies on.
        detail.prepareBooking();
        // The first rate of the same room is bookable, and its answer carries isCanBooking "1".
        detail.bookRoom(detail.rooms.get(0), detail.rooms.get(0).pricePolicyInfo.get(0));
        waitFor(() -> detail.bookingResBody != null);
        assertEquals("1", detail.bookingResBody.isCanBooking);
    }

    @Test
    public void nameOpensTheInternationalIntroduction() throws Exception {
        final InternationalHotelDetailActivity detail = open();
        // A click on the name starts the introduction for this hotel.
        detail.findViewById(R.id.tv_hotel_name).performClick();
        Intent intro = started(detail);
        assertEquals(InternationalDetailIntroductionActivity.class.getName(), intro.getComponent().getClassName());
        InternationalDetailIntroductionActivity screen = Robolectric.buildActivity(InternationalDetailIntroductionActivity.class, intro).setup().get();
        // The introduction shows the hotel's Chinese and English names joined by one space.
        assertEquals("东京测试酒店 Tokyo Test Hotel", ((TextView) screen.findViewById(R.id.tv_intro_hotel_name)).getText().toString());
    }

    @Test
    public void tappingBookOnARoomRateChecksIt() throws Exception {
        // A member id is stored in AccountPrefs before the screen opens, unlike in the tests that
        // call bookRoom directly.
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        final InternationalHotelDetailActivity detail = open();
        ExpandableListView rooms = detail.findViewById(R.id.elv_hotel_rooms);
        // The first room is expanded so its rate rows, and their 订 buttons, become child views of
        // the list.
        rooms.expandGroup(0);
        View window = detail.getWindow().getDecorView();
        // The window is laid out so the expanded rows get real positions on screen.
        layOut(window, 3000);
        int[] at = new int[2];
        // The window position of the first 订 found is read so a real tap can be aimed at it.
        findText(rooms, "订").getLocationInWindow(at);
        // A down and then an up event, one pixel inside the button's top-left corner, are sent
        // through the decor view, so the touch goes through the real view tree as a tap would
        // rather than through performClick.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        waitFor(() -> detail.bookingResBody != null);
        assertEquals("1", detail.bookingResBody.isCanBooking);
    }
}
