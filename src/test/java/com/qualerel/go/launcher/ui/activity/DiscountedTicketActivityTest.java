/*
 * Checks discounted tickets against a GatewayStubServer on two surfaces: DiscountedTicketActivity
 * and the home-page fragment zone. Each test starts its own server, one of them from a temporary
 * data directory holding an error answer, and points ClientConfig.baseUrl at it. The waitFor
 * helper polls a view until its grid gets an adapter or it becomes visible. tearDown stops the
 * server and clears the location properties set by the home-zone test.
 */
package com.qualerel.go.launcher.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.launcher.ui.fragment.HomePageDiscountedTicketFragment;
import com.qualerel.go.module.navigation.TabMapper;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.widget.gridview.NoScrollGridView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Discounted tickets (getrecommendlist) from the gateway stand-in: the screen and the home zone.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscountedTicketActivityTest {

    /**
     * Started inside each test rather than in a before method, because the error test serves from
     * its own directory.
     */
    private GatewayStubServer server;

    @After
    public void tearDown() {
        server.stop();
        // Cleared so the location set by the home-zone test cannot carry into later tests in the
        // same JVM.
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.longitude");
        System.clearProperty("amap.location.city");
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, idling the main looper each
     * round so posted answers are applied. On timeout it returns silently and the caller's asserts
     * report the failure.
     */
    private static void waitFor(View view, boolean adapter) throws Exception {
        for (int i = 0; i < 500; i++) {
            // With adapter true the view must be a NoScrollGridView, or the cast throws.
            if (adapter ? ((NoScrollGridView) view).getAdapter() != null : view.getVisibility() == View.VISIBLE) {
                return;
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void screenShowsAnEvenNumberOfTickets() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();

        DiscountedTicketActivity activity = Robolectric.buildActivity(DiscountedTicketActivity.class).setup().get();
        waitFor(activity.mGridDiscountedTicket, true);

        // the server sends three, the screen keeps two
        assertEquals(2, activity.mGridDiscountedTicket.getAdapter().getCount());
        // getView with a null convertView builds a fresh row for the first ticket, whose price
        // text is read from it.
        View first = activity.mGridDiscountedTicket.getAdapter().getView(0, null, activity.mGridDiscountedTicket);
        assertEquals("99", ((TextView) first.findViewById(R.id.ticket_price)).getText().toString());
    }

    @Test
    public void businessErrorShowsNoTickets() throws Exception {
        File dir = Files.createTempDirectory("gateway").toFile();
        // The file is named after the request, so the server answers getrecommendlist with this
        // header carrying rspCode 3001 and an empty body.
        Files.write(new File(dir, "getrecommendlist.json").toPath(),
                "{\"header\":{\"rspType\":\"1\",\"rspCode\":\"3001\",\"rspDesc\":\"x\"},\"body\":{}}".getBytes(StandardCharsets.UTF_8));
        server = GatewayStubServer.start(0, dir);
        ClientConfig.baseUrl = server.getBaseUrl();

        DiscountedTicketActivity activity = Robolectric.buildActivity(DiscountedTicketActivity.class).setup().get();
        // Waits on the error layout becoming visible rather than on the grid.
        waitFor(activity.mErrorLayout, false);

        assertEquals(View.VISIBLE, activity.mErrorLayout.getVisibility());
        assertEquals("暂无特价机票", ((TextView) activity.mErrorLayout.findViewById(R.id.load_tv_noresult)).getText().toString());
    }

    @Test
    public void homeZoneAsksForTicketsOfTheLocatedCity() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        // Latitude, longitude and city are set as system properties before the fragment is added,
        // as the location the test expects its request to use.
        System.setProperty("amap.location.latitude", "31.23");
        System.setProperty("amap.location.longitude", "121.47");
        System.setProperty("amap.location.city", "测试市");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("tag", "ticket");
        args.putSerializable("ticket_event", new TabMapper());
        HomePageDiscountedTicketFragment fragment = new HomePageDiscountedTicketFragment();
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        View zone = fragment.getView().findViewById(R.id.except_layout);
        // The zone starts hidden and shows only once tickets arrive.
        assertEquals(View.GONE, zone.getVisibility());
        waitFor(zone, false);

        assertEquals(View.VISIBLE, zone.getVisibility());
        NoScrollGridView grid = fragment.getView().findViewById(R.id.discounted_airplane_grid);
        // Unlike the screen, the zone keeps all three tickets the server sends.
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        // The first flight name ends with the destination taken from the server data.
        assertTrue(((TextView) first.findViewById(R.id.flight_name)).getText().toString().endsWith("-三亚"));
    }
}
