/*
 * Checks the international hotel list under Robolectric. open routes with a city id, asserts that
 * the routed condition carries that id, and builds the list, leaving each test to wait for its
 * asynchronous load. CountingList counts refreshHotelList calls, so one test can open and close
 * the map three times and expect two refreshes each round. A last test puts a hand-built live info
 * on the route and reads its values back from the detail's rate text.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/**
 * tcgo://internationalHotel/list (InternationalHotelListManualTarget) opens the international list,
 * which shows the stand-in's hotels of the city (gethotellist, page 2 on request) with the city's
 * business circles (getbusinessintroduced) on top; a city without hotels shows no hotels; a hotel
 * opens its detail, which asks for the rooms and guests that were searched.
 */
public class InternationalHotelListActivityTest extends HotelTestBase {

    private static InternationalHotelListActivity open(String cityId) throws Exception {
        Intent started = route("tcgo://internationalHotel/list?cId=" + cityId);
        // The router must put the cId parameter into the condition's cityId.
        assertEquals(cityId, ((InternationalHotelSearchCondition) started.getSerializableExtra("data")).cityId);
        return Robolectric.buildActivity(InternationalHotelListActivity.class, started).setup().get();
    }

    @Test
    public void listsHotelsWithBusinessCircles() throws Exception {
        final InternationalHotelListActivity list = open("1001");
        // Waits for the hotels, for loading to end, and for the business circle body, which
        // arrives on its own request.
        waitFor(() -> list.hotelList.size() == 2 && !list.isLoading && list.businessCircleResBody != null);
        assertEquals("100101" + "1", ((HotelListInternational) list.hotelList.get(0)).hotelId);
        // totalCount is 4 while two hotels are shown, so a second page exists.
        assertEquals(4, list.totalCount);
        ViewPager circles = (ViewPager) list.findViewById(com.qualerel.go.R.id.vp_business_circle);
        assertEquals(View.VISIBLE, circles.getVisibility());
        assertEquals(2, circles.getAdapter().getCount());

        // Moves to page 2 before asking. The new hotels are appended, making four in all.
        list.currentPage++;
        list.requestHotelList(3, -1);
        waitFor(() -> list.hotelList.size() == 4 && !list.isLoading);
        assertEquals("1001022", ((HotelListInternational) list.hotelList.get(3)).hotelId);
    }

    @Test
    public void cityWithoutHotelsShowsNoHotels() throws Exception {
        final InternationalHotelListActivity list = open("9999");
        // Waits for the list body itself, since an empty result never grows hotelList.
        waitFor(() -> list.listResBody != null && !list.isLoading);
        assertEquals(0, list.hotelList.size());
        assertEquals(true, list.isNoResult);
    }

    /** A list that counts its refreshes. */
    public static class CountingList extends InternationalHotelListActivity {
        int refreshes;

        @Override
        public void refreshHotelList() {
            refreshes++;
            super.refreshHotelList();
        }
    }

    @Test
    public void aClosedMapNoLongerRefreshesTheList() throws Exception {
        // A local map URL lets the map fragment open without a real page. It is reset to null in
        // finally, so the static value does not carry into later tests.
        HotelUtils.mapUrl = "http://127.0.0.1:9/map.html";
        try {
            final CountingList list = Robolectric.buildActivity(CountingList.class, route("tcgo://internationalHotel/list?cId=1001")).setup().get();
            waitFor(() -> list.hotelList.size() == 2 && !list.isLoading);
            // Each round resets the count. A map from an earlier round that still refreshed the
            // list would raise a later round to 3.
            for (int i = 0; i < 3; i++) {
                list.refreshes = 0;
                list.findViewById(com.qualerel.go.R.id.tv_hti_map).performClick();
                // Pending transactions run so the map is attached before it is popped.
                list.getFragmentManager().executePendingTransactions();
                list.getFragmentManager().popBackStackImmediate();
                // the map that opens and the map that closes refresh the list once each
                assertEquals(2, list.refreshes);
            }
        } finally {
            HotelUtils.mapUrl = null;
        }
    }

    @Test
    public void hotelDetailAsksForTheSearchedRoomsAndGuests() throws Exception {
        // The rate text is built from four fields of the detail's room request.
        answer("getithotelroomlist", "{\"hotelMinRate\":\"${RoomCount}/${AdultCount}/${ChildCount}/${ChildAges}\"}");
        Intent search = route("tcgo://internationalHotel/list?cId=1001");
        // With buildLiveInfo("2", "3", "2", ages 5 and 8) the rate reads ¥2/3/2/5,8起: rooms 2,
        // adults 3, children 2, ages 5,8.
        search.putExtra("extra_live_info", InternationalHotelListActivity.buildLiveInfo("2", "3", "2", new ArrayList<>(Arrays.asList("5", "8"))));
        final InternationalHotelListActivity list = Robolectric.buildActivity(InternationalHotelListActivity.class, search).setup().get();
        waitFor(() -> list.hotelList.size() == 2 && !list.isLoading);
        PullToRefreshListView hotels = list.findViewById(com.qualerel.go.R.id.hotel_listview);
        hotels.getRefreshableView().performItemClick(null, hotels.getHeaderViewsCount(), 0);
        InternationalHotelDetailActivity detail = Robolectric.buildActivity(InternationalHotelDetailActivity.class, started(list)).setup().get();
        final TextView rate = detail.findViewById(com.qualerel.go.R.id.tv_hotel_min_rate);
        waitFor(() -> rate.getText().length() > 0);
        assertEquals("¥2/3/2/5,8起", rate.getText().toString());
    }
}
