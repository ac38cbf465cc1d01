package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * tcgo://internationalHotel/list (InternationalHotelListManualTarget) opens the international list,
 * which shows the stand-in's hotels of the city (gethotellist, page 2 on request) with the city's
 * business circles (getbusinessintroduced) on top; a city without hotels shows no hotels.
 */
public class InternationalHotelListActivityTest extends HotelTestBase {

    private static InternationalHotelListActivity open(String cityId) throws Exception {
        Intent started = route("tcgo://internationalHotel/list?cId=" + cityId);
        assertEquals(cityId, ((InternationalHotelSearchCondition) started.getSerializableExtra("data")).cityId);
        return Robolectric.buildActivity(InternationalHotelListActivity.class, started).setup().get();
    }

    @Test
    public void listsHotelsWithBusinessCircles() throws Exception {
        final InternationalHotelListActivity list = open("1001");
        waitFor(() -> list.hotelList.size() == 2 && !list.isLoading && list.businessCircleResBody != null);
        assertEquals("100101" + "1", ((HotelListInternational) list.hotelList.get(0)).hotelId);
        assertEquals(4, list.totalCount);
        ViewPager circles = (ViewPager) list.findViewById(com.qualerel.go.R.id.vp_business_circle);
        assertEquals(View.VISIBLE, circles.getVisibility());
        assertEquals(2, circles.getAdapter().getCount());

        list.currentPage++;
        list.requestHotelList(3, -1);
        waitFor(() -> list.hotelList.size() == 4 && !list.isLoading);
        assertEquals("1001022", ((HotelListInternational) list.hotelList.get(3)).hotelId);
    }

    @Test
    public void cityWithoutHotelsShowsNoHotels() throws Exception {
        final InternationalHotelListActivity list = open("9999");
        waitFor(() -> list.listResBody != null && !list.isLoading);
        assertEquals(0, list.hotelList.size());
        assertEquals(true, list.isNoResult);
    }
}
