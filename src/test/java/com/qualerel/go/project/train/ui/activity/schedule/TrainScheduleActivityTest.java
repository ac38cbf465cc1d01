/*
 * Opens the train list the way the search form does, through ActivityJumper.openTrainList, against
 * the local gateway. It then reads the laid-out rows. Some tests give the gateway an answer
 * template that echoes request fields into the station name, so the train class and departure-time
 * slot sent in the query become visible text. One test follows booking while logged out, through
 * the login screen and back, driven by an EventBus post.
 */
package com.qualerel.go.project.train.ui.activity.schedule;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.qualerel.go.R;
import com.qualerel.go.helper.ActivityJumper;
import com.qualerel.go.launcher.ui.activity.InterceptLoginRegisterActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.ui.activity.fill.FillOrderActivity;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static com.qualerel.go.project.train.TrainTestSupport.gatewayWith;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The search form's query (ActivityJumper.openTrainList → train/list) against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainScheduleActivityTest {

    private GatewayStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The gateway starts before the list is built, because setup() sends the schedule query at
     * once.
     */
    private TrainScheduleActivity openList(File dataDir, String date) throws Exception {
        server = startGateway(dataDir);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // Asserting the intent's target checks that openTrainList routes to TrainScheduleActivity
        // before the test builds it.
        ActivityJumper.openTrainList(home, "北京", "上海", date, "1");
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(TrainScheduleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TrainScheduleActivity.class, intent).setup().get();
    }

    /** The day's three trains, laid out. */
    private static RecyclerView shownTrains(TrainScheduleActivity list) throws Exception {
        RecyclerView trains = list.findViewById(R.id.train_schedule_rv);
        // The default data has three trains on this date. Layout waits until all three are in the
        // adapter, so the rows exist to read.
        waitFor(() -> trains.getAdapter().getItemCount() == 3);
        trains.measure(0, 0);
        trains.layout(0, 0, 1080, 1920);
        return trains;
    }

    @Test
    public void queryListsTheTrainsOfTheDay() throws Exception {
        final TrainScheduleActivity list = openList(GatewayStubServer.defaultDataDir(), "2027-01-20");
        final RecyclerView trains = shownTrains(list);

        View first = trains.getLayoutManager().findViewByPosition(0);
        assertEquals("北京", ((android.widget.TextView) first.findViewById(R.id.fromStation_tv)).getText().toString());
        assertEquals("07:00", ((android.widget.TextView) first.findViewById(R.id.departure_time_tv)).getText().toString());
    }

    @Test
    public void loggedOutBookingAsksForTheAppLoginFirst() throws Exception {
        final TrainScheduleActivity list = openList(GatewayStubServer.defaultDataDir(), "2027-01-20");
        final RecyclerView trains = shownTrains(list);
        // With no member logged in, tapping a train is intercepted by the app's login screen
        // instead of opening the order form.
        trains.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(InterceptLoginRegisterActivity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The member id is set before the post, so the booking resumed by "success" sees a
        // logged-in account.
        AccountPrefs.getInstance(list).setMemberId("M100");
        EventBus.getDefault().post("success");
        // Runs whatever the post queued on the main looper before the next started activity is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(FillOrderActivity.class.getName(), Shadows.shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noTrainsOnTheDateShowsTheEmptyView() throws Exception {
        // An empty trains array is the empty-list case.
        final TrainScheduleActivity list = openList(gatewayWith("GetTrainScheduleBySrcDestNew", "{\"trains\":[]}"), "2027-01-21");
        waitFor(() -> list.findViewById(R.id.blankLayout).getVisibility() == View.VISIBLE);
        // The pull-to-refresh list is hidden while the blank layout is shown.
        assertEquals(View.GONE, list.findViewById(R.id.train_schedule_ptr).getVisibility());
        assertNotNull(com.qualerel.go.project.train.TrainTestSupport.findText(list.findViewById(R.id.blankLayout), "暂无符合条件的车次"));
    }

    @Test
    public void highSpeedQueryAsksForGAndDTrainsOnly() throws Exception {
        // this stand-in answers the train classes it was asked for as the station name
        String echo = "{\"trains\":[{\"trainNum\":\"G1\",\"fromCity\":\"G/D ${trainClass}\",\"toCity\":\"上海\",\"fromTime\":\"2027-01-20 07:00\","
                + "\"toTime\":\"2027-01-20 11:30\",\"usedTime\":\"270\",\"isBook\":\"1\",\"seatStatistics\":[]}]}";
        // The template's station name is filled with the trainClass value the query sent.
        final TrainScheduleActivity list = openList(gatewayWith("GetTrainScheduleBySrcDestNew", echo), "2027-01-20");
        final RecyclerView trains = list.findViewById(R.id.train_schedule_rv);
        waitFor(() -> trains.getAdapter().getItemCount() == 1);
        trains.measure(0, 0);
        trains.layout(0, 0, 1080, 1920);

        View first = trains.getLayoutManager().findViewByPosition(0);
        // The query's trainClass went out as the JSON array ["1","2"]. Any change to how the
        // classes are encoded changes this text.
        assertEquals("G/D [\"1\",\"2\"]", ((android.widget.TextView) first.findViewById(R.id.fromStation_tv)).getText().toString());
    }

    @Test
    public void departureTimeFilterAsksForThatSlot() throws Exception {
        // this stand-in answers the departure time slots it was asked for as the station name
        String echo = "{\"trains\":[{\"trainNum\":\"G1\",\"fromCity\":\"T ${fromTimes}\",\"toCity\":\"上海\",\"fromTime\":\"2027-01-20 13:00\","
                + "\"toTime\":\"2027-01-20 17:30\",\"usedTime\":\"270\",\"isBook\":\"1\",\"seatStatistics\":[]}]}";
        final TrainScheduleActivity list = openList(gatewayWith("GetTrainScheduleBySrcDestNew", echo), "2027-01-20");
        final RecyclerView trains = list.findViewById(R.id.train_schedule_rv);
        waitFor(() -> trains.getAdapter().getItemCount() == 1);

        // Idling the main looper lets the filter popup's dialog show before it is read as the
        // latest dialog.
        list.findViewById(R.id.tv_filter).performClick();
        ShadowLooper.idleMainLooper();
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        com.qualerel.go.project.train.TrainTestSupport.findText(popup, "12-18点").performClick();
        popup.findViewById(R.id.ensure_tv).performClick();

        // Choosing a slot sends a new query and rebinds the list, so each poll lays the list out
        // again. The null check covers the moment before the first row exists. The slot goes out
        // as ["3"].
        waitFor(() -> {
            trains.measure(0, 0);
            trains.layout(0, 0, 1080, 1920);
            View first = trains.getLayoutManager().findViewByPosition(0);
            return first != null && "T [\"3\"]".equals(((android.widget.TextView) first.findViewById(R.id.fromStation_tv)).getText().toString());
        });
    }
}
