package com.qualerel.go.project.hotel;

import android.content.Intent;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.project.hotel.entity.obj.HotelListInternational;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * tcgo://internationalHotel/list (InternationalHotelListManualTarget) opens the international list,
 * which shows the stand-in's hotels of the city (gethotellist, page 2 on request) with the city's
 * business circles (getbusinessintroduced) on top; a city without hotels shows no hotels.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalHotelListActivityTest {

    private GatewayStubServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        AppConfig2.baseUrl = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private static InternationalHotelListActivity open(String cityId) throws Exception {
        final BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Router.urlRoute("tcgo://internationalHotel/list?cId=" + cityId).start(host);
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertNotNull(started[0]);
        assertEquals(cityId, ((InternationalHotelSearchCondition) started[0].getSerializableExtra("data")).cityId);
        return Robolectric.buildActivity(InternationalHotelListActivity.class, started[0]).setup().get();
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
