package com.qualerel.go.project.hotel;

import android.content.Intent;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.launcher.ui.fragment.HomePageMainHotelFragment;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.project.hotel.query.HotelCityChangeNotifier;
import com.qualerel.go.project.hotel.query.SearchCondition;
import com.qualerel.stub.gateway.GatewayStubServer;

import android.os.Bundle;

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
 * Home form search: after a city is chosen, the search button opens HTDListActivity for that city,
 * which lists the stand-in's hotels.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelHomeSearchTest {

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

    @Test
    public void searchOpensTheListOfTheChosenCity() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomePageMainHotelFragment form = HomePageMainHotelFragment.newInstance(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        ShadowLooper.idleMainLooper();

        HotelCity suzhou = new HotelCity();
        suzhou.setCId("226");
        suzhou.setKId("226");
        suzhou.setCName("苏州");
        suzhou.setCType("1");
        HotelCityChangeNotifier.getInstance().notifyCityChanged(true, suzhou, null, false, null);
        ShadowLooper.idleMainLooper();

        form.getView().findViewById(R.id.btn_query).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(HTDListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("226", ((SearchCondition) started.getSerializableExtra("data")).getCityId());

        final HTDListActivity list = Robolectric.buildActivity(HTDListActivity.class, started).setup().get();
        waitFor(() -> list.hotelList.size() == 2 && !list.isLoading);
        assertEquals(2, list.hotelList.size());
        assertEquals("226011", list.hotelList.get(0).hotelId);
    }
}
