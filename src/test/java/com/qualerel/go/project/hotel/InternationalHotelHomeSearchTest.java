package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.launcher.ui.fragment.HomePageMainInternationalHotelFragment;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelSearchCondition;
import com.qualerel.go.project.hotel.entity.obj.LiveInfo;
import com.qualerel.go.project.hotel.query.CityChangeNotifier;
import com.qualerel.stub.gateway.GatewayStubServer;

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
 * International tab of the home form: its room row opens the room chooser, and after a city and rooms
 * are chosen the search button opens InternationalHotelListActivity for that city and those rooms,
 * which lists the stand-in's hotels.
 */
@RunWith(RobolectricTestRunner.class)
public class InternationalHotelHomeSearchTest {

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
    public void searchOpensTheInternationalListOfTheChosenCity() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomePageMainInternationalHotelFragment form = HomePageMainInternationalHotelFragment.newInstance(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        ShadowLooper.idleMainLooper();

        InternationalHotelCity tokyo = new InternationalHotelCity();
        tokyo.setCityId("1001");
        tokyo.setCityName("东京");
        CityChangeNotifier.getInstance().notifyCityChanged(true, null, tokyo, false, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, form.getView().findViewById(R.id.ll_room_layout).getVisibility());

        // 房间数在选房页选择，回到表单并带到列表
        form.getView().findViewById(R.id.ll_room_text).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(HotelChooseRoomsActivity.class.getName(), chooser.getComponent().getClassName());
        HotelChooseRoomsActivity rooms = Robolectric.buildActivity(HotelChooseRoomsActivity.class, chooser).setup().get();
        View roomRow = (View) findText(rooms.getWindow().getDecorView(), "房间数").getParent();
        findText(roomRow, "+").performClick();
        findText(rooms.getWindow().getDecorView(), "确定").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("2间,2成人,0儿童", ((TextView) form.getView().findViewById(R.id.ll_room_text)).getText().toString());

        form.getView().findViewById(R.id.btn_query).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(InternationalHotelListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1001", ((InternationalHotelSearchCondition) started.getSerializableExtra("data")).cityId);
        assertEquals("2", ((LiveInfo) started.getSerializableExtra("extra_live_info")).roomCount);

        final InternationalHotelListActivity list = Robolectric.buildActivity(InternationalHotelListActivity.class, started).setup().get();
        waitFor(() -> list.hotelList.size() == 2 && !list.isLoading);
        assertEquals(2, list.hotelList.size());
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
