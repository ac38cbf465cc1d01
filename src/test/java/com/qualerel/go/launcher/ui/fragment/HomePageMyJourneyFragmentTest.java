/*
 * Runs the journey tab against a local gateway server started afresh for each test on a free port,
 * with ClientConfig.baseUrl pointed at it. A member id in AccountPrefs decides whether the tab
 * loads trips at all. With one set, the tests poll the adapter until the asynchronous load fills
 * it. They then build card views straight from the adapter and click them to check which detail
 * activity starts and with which extras. AccountPrefs is cleared after each test so a logged-in
 * state never carries into the next one.
 */
package com.qualerel.go.launcher.ui.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.journey.detail.FlightJourneyDetailActivity;
import com.qualerel.go.module.journey.detail.TrainJourneyDetailActivity;
import com.qualerel.go.module.journey.entity.reqbody.GetTrainJourneyDetailReqBody;
import com.qualerel.go.module.journey.view.cards.FlightCard;
import com.qualerel.go.module.journey.view.cards.TrainCard;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The journey tab lists the trips getscheduleorderlistv816 returns on the gateway stand-in, one
 * card per trip plus a date card per day, and a card opens its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageMyJourneyFragmentTest {

    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server choose a free port, so the base URL can only be read after start
        // returns.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing matters because a member id left by one test would make the next tab load
        // trips.
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    private HomePageMyJourneyFragment showTab(AppCompatActivity activity) {
        HomePageMyJourneyFragment fragment = HomePageMyJourneyFragment.newInstance(new android.os.Bundle());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marking the fragment visible is what starts its load; calling it again later triggers a
        // refresh, which the business-error test relies on.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    @Test
    public void listsTripsAndOpensTheirDetails() throws Exception {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final HomePageMyJourneyFragment fragment = showTab(activity);

        // Tries up to 500 times, 10 ms apart, which is about five seconds in all. Each pass drains
        // the main looper so the network answer reaches the adapter. The loop stops as soon as any
        // row appears.
        for (int i = 0; i < 500 && fragment.adapter.getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // five trips on three days
        assertEquals(8, fragment.adapter.getCount());

        // Cards are built on demand with no recycled view; position 1 is the first trip after the
        // leading date card and is expected to be a flight.
        FlightCard flight = (FlightCard) fragment.adapter.getView(1, null, (ViewGroup) fragment.lv_journey.getParent());
        flight.getClickView().performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FlightJourneyDetailActivity.class.getName(), started.getComponent().getClassName());
        // Only the presence of the OrderCard extra is checked, not its content.
        assertNotNull(started.getSerializableExtra("OrderCard"));

        // Position 2 follows the flight directly, so it shares the first day's date card and must
        // be a train card for the cast to hold.
        TrainCard train = (TrainCard) fragment.adapter.getView(2, null, (ViewGroup) fragment.lv_journey.getParent());
        train.getClickView().performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainJourneyDetailActivity.class.getName(), started.getComponent().getClassName());
        // departure is the trip's start city, arrival its destination
        GetTrainJourneyDetailReqBody body = (GetTrainJourneyDetailReqBody) started.getSerializableExtra("requestBody");
        // The request body carries the cities from the server's trip data: 北京 as departure and 天津
        // as arrival.
        assertEquals("北京", body.depCityName);
        assertEquals("天津", body.arrCityName);

        // every other trip card opens its own detail screen
        java.util.Set<String> opened = new java.util.HashSet<>();
        // Every position is walked; date, flight and train cards are passed over, and each hotel,
        // bus or special-car card is clicked.
        for (int i = 0; i < fragment.adapter.getCount(); i++) {
            View card = fragment.adapter.getView(i, null, (ViewGroup) fragment.lv_journey.getParent());
            if (card instanceof com.qualerel.go.module.journey.view.cards.HotelCard || card instanceof com.qualerel.go.module.journey.view.cards.BusCard
                    || card instanceof com.qualerel.go.module.journey.view.cards.SpecialCarCard) {
                ((com.qualerel.go.module.journey.view.cards.BaseCardView) card).getClickView().performClick();
                // Each start is popped right away, so the next card's start is read on its own.
                opened.add(shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
        // Comparing sets checks that the three kinds each opened their own detail screen, with
        // order and repeats ignored.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(
                com.qualerel.go.module.journey.detail.HotelJourneyDetailActivity.class.getName(),
                com.qualerel.go.module.journey.detail.BusJourneyDetailActivity.class.getName(),
                com.qualerel.go.module.journey.detail.CarJourneyDetailActivity.class.getName())), opened);
    }

    @Test
    public void refreshAnsweredWithABusinessErrorLeavesNoTripsListed() throws Exception {
        // The data files are copied into a temporary directory so this test can overwrite one of
        // them without touching the shared default data.
        java.io.File data = java.nio.file.Files.createTempDirectory("gateway").toFile();
        for (java.io.File file : GatewayStubServer.defaultDataDir().listFiles()) {
            java.nio.file.Files.copy(file.toPath(), new java.io.File(data, file.getName()).toPath());
        }
        // The server from startServer is replaced by one that serves the copy, and this new server
        // is the one stopServer stops.
        server.stop();
        server = GatewayStubServer.start(0, data);
        ClientConfig.baseUrl = server.getBaseUrl();
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomePageMyJourneyFragment fragment = showTab(activity);
        for (int i = 0; i < 500 && fragment.adapter.getCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The first load must succeed with all eight cards before the error case is set up, or the
        // later drop to zero would prove nothing.
        assertEquals(8, fragment.adapter.getCount());

        // the tab comes into view again and its refresh is answered with a business error
        java.nio.file.Files.write(new java.io.File(data, "getscheduleorderlistv816.json").toPath(),
                "{\"header\": {\"rspType\": \"1\", \"rspCode\": \"3001\", \"rspDesc\": \"暂无行程\"}, \"body\": {}}".getBytes("UTF-8"));
        // The file is rewritten before this call, so the refresh it triggers is answered with
        // rspType 1 and rspCode 3001.
        fragment.setUserVisibleHint(true);
        // Polls until the empty layout is visible, which shows the error answer has been applied.
        for (int i = 0; i < 500 && fragment.emptyLayout.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        // The error answer clears the eight earlier cards instead of leaving them listed.
        assertEquals(0, fragment.adapter.getCount());
    }

    @Test
    public void loggedOutUserSeesTheEmptyViewWithItsLoginButton() {
        // No member id is set here, so the tab shows its empty view with the login button and
        // loads nothing.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomePageMyJourneyFragment fragment = showTab(activity);
        assertEquals(View.VISIBLE, fragment.journeyEmptyView.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.VISIBLE, fragment.emptyLayout.getVisibility());
        assertEquals(0, fragment.adapter.getCount());
    }
}
