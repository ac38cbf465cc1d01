/*
 * Robolectric tests for the train grab-ticket flow against a per-test gateway server. The flow
 * runs from the main setup screen, through the train, seat and package setting screens, to the
 * detail screen that submits the order. openGrabDetail builds a logged-in detail screen for one
 * sold-out G101 seat and adds pickedAdult() through the fill-order fragment. answer() is the
 * shared path for a setting screen: it takes the intent main started for a result, builds that
 * screen, taps one row, confirms, and feeds the result back to main. Each network wait is a
 * waitFor on a visible text or a started activity.
 */
package com.qualerel.go.project.train.ui.activity.grabticket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.ui.activity.order.OrderDetailActivity;
import com.qualerel.go.project.train.ui.fragment.fill.FillOrderFragment;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.qualerel.go.project.train.TrainTestSupport.g101;
import static com.qualerel.go.project.train.TrainTestSupport.gatewayWith;
import static com.qualerel.go.project.train.TrainTestSupport.login12306;
import static com.qualerel.go.project.train.TrainTestSupport.pickedAdult;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * A grab-ticket order for a sold-out seat is submitted (traingrabticketbookorder) and opens its order detail.
 * Before that, the grab-ticket screen sets up its trains, seats and package through their setting screens.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabTicketDetailActivityTest {

    private GatewayStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    /** Logged in, the grab-ticket detail of G101 (二等座 sold out) with the picked adult as passenger. */
    private static GrabTicketDetailActivity openGrabDetail() {
        // Called before the detail screen is built, so the screen starts logged in.
        login12306();
        TrainSchedule schedule = g101();
        TicketState seat = new TicketState();
        seat.trainNum = "G101";
        seat.seatCn = "二等座";
        seat.seatType = "O";
        seat.seatPrice = "553";
        seat.seatNum = 0;
        // The tag is bits 1 and 8, value 9. Bit 1 is the one the setup test counts as a picked
        // seat.
        seat.seatTag = 1 | 8;
        ArrayList<TrainSchedule> trains = new ArrayList<>();
        trains.add(schedule);
        ArrayList<TicketState> seats = new ArrayList<>();
        seats.add(seat);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only queues the intent on host. The detail screen is then built from that
        // intent, so it receives exactly the extras start() puts.
        GrabTicketDetailActivity.start(host, "q1", trains, seats, 1, 0, 1);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        GrabTicketDetailActivity activity = Robolectric.buildActivity(GrabTicketDetailActivity.class, intent).setup().get();

        FillOrderFragment fragment = (FillOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_fillOrder);
        // Same request code 16 as the fill-order tests. The picked adult becomes the grab order's
        // passenger.
        fragment.onActivityResult(16, Activity.RESULT_OK, pickedAdult());
        return activity;
    }

    @Test
    public void grabOrderIsSubmittedAndOpensTheOrderDetail() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        final GrabTicketDetailActivity activity = openGrabDetail();
        ((EditText) activity.findViewById(R.id.phone_number_edt)).setText("13800000000");

        activity.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The G-prefixed ids come from the stock traingrabticketbookorder answer, unlike the
        // T-prefixed ids in the fill-order booking.
        assertEquals("G20270001", detail.getStringExtra("orderid"));
        assertEquals("GS20270001", detail.getStringExtra("orderserialid"));
    }

    @Test
    public void grabOrderCarriesTheEnteredContactPhone() throws Exception {
        // the stand-in answers with the contact phone it received
        server = startGateway(gatewayWith("traingrabticketbookorder",
                "{\"code\": \"0000\", \"result\": {\"msgCode\": \"1000\", \"msgInfo\": \"${ContactInfo.Phone}\", \"orderId\": \"G1\", \"serialId\": \"GS1\"}}"));
        // The saved account mobile differs from the typed one. The answer echoes ContactInfo.Phone
        // back as msgInfo, and the toast shows the typed 13900000000, so the typed number is the
        // one sent.
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMobile("13700000000");
        final GrabTicketDetailActivity activity = openGrabDetail();
        ((EditText) activity.findViewById(R.id.phone_number_edt)).setText("13900000000");

        activity.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("13900000000", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Shared step for one setting screen: it checks which screen main opened, taps the given row,
     * presses confirm, and hands the screen's result code and intent back to main as if it had
     * finished.
     */
    private static <T extends Activity> T answer(ShadowActivity main, Class<T> screen, int row, int rowsId, int confirmId) {
        Intent intent = main.getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView rows = activity.findViewById(rowsId);
        // Without a measure and layout pass the RecyclerView has no attached children, and
        // findViewByPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getLayoutManager().findViewByPosition(row).performClick();
        activity.findViewById(confirmId).performClick();
        // receiveResult routes into main's onActivityResult for the same intent main started for a
        // result.
        main.receiveResult(intent, Shadows.shadowOf(activity).getResultCode(), Shadows.shadowOf(activity).getResultIntent());
        return activity;
    }

    @Test
    public void trainsSeatsAndPackageAreSetUpForTheGrabOrder() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        login12306();
        TrainSchedule schedule = g101();
        // Adds a second-class and a first-class seat to G101, so the seat screen has a second row
        // to add.
        for (String[] s : new String[][]{{"二等座", "O", "553"}, {"一等座", "M", "933"}}) {
            TicketState seat = new TicketState();
            seat.seatCn = s[0];
            seat.seatType = s[1];
            seat.seatPrice = s[2];
            schedule.ticketState.add(seat);
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the main screen with the first added seat already chosen.
        GrabTicketMainActivity.startWithState(host, "北京", "上海", "q1", schedule, schedule.ticketState.get(0));
        final GrabTicketMainActivity main = Robolectric.buildActivity(GrabTicketMainActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        final TextView pack = main.findViewById(R.id.tv_grab_package_name);
        // The package label is set once the combo list loads, so its default text shows loading
        // has finished.
        waitFor(() -> "普通抢票".equals(pack.getText().toString()));
        ShadowActivity shadow = Shadows.shadowOf(main);
        // Pops every activity queued for a result during startup, so the next call returns only
        // the one the train-row click starts.
        while (shadow.getNextStartedActivityForResult() != null) {
            // 已打开的页面
        }

        // 车次：GetTrainScheduleBySrcDestNew 的其余车次里加一趟
        main.findViewById(R.id.layout_grab_train).performClick();
        Intent trainsIntent = shadow.getNextStartedActivityForResult().intent;
        final GrabTrainSettingActivity trains = Robolectric.buildActivity(GrabTrainSettingActivity.class, trainsIntent).setup().get();
        final RecyclerView trainRows = trains.findViewById(R.id.rv_grab_trains);
        waitFor(() -> trainRows.getAdapter().getItemCount() > 1);
        trainRows.measure(0, 0);
        trainRows.layout(0, 0, 1080, 1920);
        trainRows.getLayoutManager().findViewByPosition(1).performClick(); // 0 is the blank header
        trains.findViewById(R.id.tv_confirm_add).performClick();
        // Blanks the label so the wait below passes only after main sets it again in reaction to
        // the returned trains.
        pack.setText("");
        shadow.receiveResult(trainsIntent, Shadows.shadowOf(trains).getResultCode(), Shadows.shadowOf(trains).getResultIntent());
        waitFor(() -> "普通抢票".equals(pack.getText().toString()));

        // 坐席：再加一等座；套餐：选加速包
        main.findViewById(R.id.layout_grab_seat).performClick();
        // Blanked for the same reason, before the seat screen returns its result.
        pack.setText("");
        answer(shadow, GrabSeatSettingActivity.class, 1, R.id.rv_grab_seats, R.id.tv_confirm_add);
        waitFor(() -> "普通抢票".equals(pack.getText().toString()));
        main.findViewById(R.id.rl_grab_package).performClick();
        answer(shadow, GrabPackageSettingActivity.class, 1, R.id.rv_grab_package, R.id.tv_confirm);
        // Package row 1 is what sets this label. The same choice appears below as combo id 2.
        assertEquals("加速包¥20.0元/份", pack.getText().toString());

        ShadowLooper.idleMainLooper(); // butterknife lets the next click through once the looper runs
        // The idle before this click lets it through, and the idle after runs any posted work, so
        // the detail intent is queued before it is read.
        main.findViewById(R.id.tv_confirm_setting).performClick();
        ShadowLooper.idleMainLooper();
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(GrabTicketDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Two trains: G101 plus the one added from the train list.
        assertEquals(2, ((ArrayList<?>) detail.getSerializableExtra("key_grab_train_setting")).size());
        assertEquals(2, detail.getIntExtra("key_package_selected_combo_id", -1));
        ArrayList<TicketState> seats = (ArrayList<TicketState>) detail.getSerializableExtra("key_grab_seat_setting");
        int picked = 0;
        for (TicketState seat : seats) {
            // Counts seats with bit 1 of seatTag set. The expected 2 is the original second-class
            // seat plus the first-class seat added on the seat screen.
            picked += (seat.seatTag & 1);
        }
        assertEquals(2, picked);
    }

    @Test
    public void confirmWithoutPackageShowsTheFailure() throws Exception {
        server = startGateway(gatewayWith("getcombolist",
                "{\"header\": {\"rspType\": \"1\", \"rspCode\": \"3001\", \"rspDesc\": \"无套餐\"}, \"body\": {}}"));
        login12306();
        TrainSchedule schedule = g101();
        TicketState seat = new TicketState();
        seat.seatCn = "二等座";
        seat.seatType = "O";
        seat.seatPrice = "553";
        schedule.ticketState.add(seat);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GrabTicketMainActivity.start(host, "北京", "上海", "q1", schedule);
        GrabTicketMainActivity main = Robolectric.buildActivity(GrabTicketMainActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        // Loading the packages fails while the screen starts, which already shows the toast.
        waitFor(() -> "套餐获取失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing it means the toast asserted after the click can only come from the confirm
        // press.
        ShadowToast.reset();

        main.findViewById(R.id.tv_confirm_setting).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("套餐获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // No detail screen is started without a package.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }
}
