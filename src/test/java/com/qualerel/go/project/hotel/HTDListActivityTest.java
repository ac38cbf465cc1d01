package com.qualerel.go.project.hotel;

import android.content.Intent;

import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The hotel list (HTDListActivity, opened by the home form's search with "data" = SearchCondition)
 * shows the stand-in's hotels for the chosen city, loads page 2 on request and stays empty for a
 * city without hotels.
 */
@RunWith(RobolectricTestRunner.class)
public class HTDListActivityTest {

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

    private static HTDListActivity open(String cityId, String cityName) {
        SearchCondition condition = new SearchCondition();
        condition.setCityId(cityId);
        condition.setCityName(cityName);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HTDListActivity.class);
        intent.putExtra("data", condition);
        return Robolectric.buildActivity(HTDListActivity.class, intent).setup().get();
    }

    @Test
    public void listsHotelsOfTheCityAndLoadsPageTwo() throws Exception {
        final HTDListActivity activity = open("321", "上海");
        waitFor(() -> activity.hotelList.size() == 2 && !activity.isLoading);
        assertEquals(2, activity.hotelList.size());
        assertEquals("321011", activity.hotelList.get(0).hotelId);
        assertEquals(2, activity.totalPage);

        activity.pageIndex = 2;
        activity.requestHotelList();
        waitFor(() -> activity.hotelList.size() == 4 && !activity.isLoading);
        HotelListItemObject last = activity.hotelList.get(3);
        assertEquals("321022", last.hotelId);
    }

    @Test
    public void cityWithoutHotelsShowsNoHotels() throws Exception {
        final HTDListActivity activity = open("999", "无店镇");
        waitFor(() -> activity.listResBody != null && !activity.isLoading);
        assertEquals(0, activity.hotelList.size());
        assertEquals(0, activity.hotelCells.size());
    }
}
