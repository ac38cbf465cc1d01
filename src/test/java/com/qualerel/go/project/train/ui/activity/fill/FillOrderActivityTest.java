/*
 * Robolectric tests for the train fill-order screen, run against a gateway server started per test
 * through the TrainTestSupport helpers. Passengers are added by calling the fill-order fragment's
 * onActivityResult directly with pickedAdult() data, rather than driving a real picker. Every
 * asynchronous network step is awaited with waitFor on a visible result, such as a started
 * activity or a status text. One test moves the default time zone so local time is noon, and
 * @After restores it. The last test drives GetSeatDialog's seat polling by hand to check that a
 * late first-stage answer does not end the second stage.
 */
package com.qualerel.go.project.train.ui.activity.fill;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.req.model.OrderModel;
import com.qualerel.go.project.train.ui.activity.alter.AlterConfirmActivity;
import com.qualerel.go.project.train.ui.activity.order.OrderDetailActivity;
import com.qualerel.go.project.train.ui.dialog.order.GetSeatDialog;
import com.qualerel.go.project.train.ui.dialog.seat.order.OrderRequester;
import com.qualerel.go.project.train.ui.fragment.fill.entity.AlterInfo;
import com.qualerel.go.project.train.ui.fragment.fill.entity.SimpleTrainInfo;
import com.qualerel.go.project.train.ui.fragment.fill.FillOrderFragment;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import static com.qualerel.go.project.train.TrainTestSupport.g101;
import static com.qualerel.go.project.train.TrainTestSupport.gatewayWith;
import static com.qualerel.go.project.train.TrainTestSupport.login12306;
import static com.qualerel.go.project.train.TrainTestSupport.openFillOrderG101;
import static com.qualerel.go.project.train.TrainTestSupport.pickedAdult;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Fill order for a passenger picked from the 12306 list, book it, poll the seat, open the order.
 * A ticket change goes from the fill-order screen to its confirm screen and on to the new order.
 */
@RunWith(RobolectricTestRunner.class)
public class FillOrderActivityTest {

    private GatewayStubServer server;
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void stop() {
        TimeZone.setDefault(zone);
        // Every test here assigns server, so no null check is needed.
        server.stop();
    }

    @Test
    public void bookingPollsTheSeatAndOpensTheOrderDetail() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        final FillOrderActivity activity = openFillOrderG101();
        ((ViewGroup) activity.findViewById(R.id.tickets_layout)).getChildAt(0).performClick();

        FillOrderFragment fragment = (FillOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fill_order_container);
        // Hands pickedAdult() to the fragment as a successful result for request code 16, in place
        // of returning from the passenger picker.
        fragment.onActivityResult(16, Activity.RESULT_OK, pickedAdult());
        ((android.widget.EditText) activity.findViewById(R.id.phone_number_edt)).setText("13800000000");

        activity.findViewById(R.id.submit_order_tv).performClick();
        // Submitting goes through the network, so the detail screen starts asynchronously. The
        // test polls until a started activity is queued before taking it.
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order id and serial id come from the gateway's booking answer and are passed on as
        // extras.
        assertEquals("T20270001", detail.getStringExtra("orderid"));
        assertEquals("TS20270001", detail.getStringExtra("orderserialid"));
    }

    /** The adult's child ticket (same id card) stays single when the picker was once left without a choice. */
    @Test
    public void childStaysSingleAfterThePickerWasLeft() throws Exception {
        // daytime, when passengers can be added
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Chooses a GMT offset that makes local time about noon. Example: at 03 UTC, (12 - 3 + 36)
        // % 24 - 12 = 9, giving GMT+9 and 12:00 locally. At 20 UTC the result is -8, also noon.
        // The +36 keeps the dividend positive for any hour 0..23, so the offset stays within
        // -12..+11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", ((12 - hour + 36) % 24) - 12)));
        server = startGateway(GatewayStubServer.defaultDataDir());
        FillOrderActivity activity = openFillOrderG101();
        // Reuses the adult list from pickedAdult() so the child can copy the adult's Cno, the id
        // card the two share.
        ArrayList<Passenger12306> adultAndChild = (ArrayList<Passenger12306>) pickedAdult().getSerializableExtra("selected_adult");
        Passenger12306 child = new Passenger12306();
        child.Lname = "张小三";
        child.Ltype = 2;
        child.Cno = adultAndChild.get(0).Cno;
        child.Ctype = "1";
        adultAndChild.add(child);
        FillOrderFragment fragment = (FillOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fill_order_container);
        // Adult and child arrive together in one result, giving two rows before the picker is
        // reopened.
        fragment.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("selected_adult", adultAndChild));

        ShadowActivity shadow = Shadows.shadowOf(activity);
        activity.findViewById(R.id.add_passenger_tv).performClick();
        // The first return from the picker is a cancel with no data. The second return, below,
        // brings the adult again.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.add_passenger_tv).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, pickedAdult());
        ShadowLooper.idleMainLooper(); // butterknife lets the next click through once the looper runs

        // Two rows mean that neither the cancelled pick nor the repeated adult duplicated the
        // adult or dropped the child.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.passenger_swipe_rv)).getAdapter().getItemCount());
    }

    @Test
    public void ticketChangeIsConfirmedAndOpensTheNewOrder() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        login12306();
        // what the order detail hands on once the new date is picked
        AlterInfo alter = new AlterInfo();
        alter.oldOrderId = "T1";
        alter.oldOrderSerialId = "TS1";
        alter.alterPassenger = new AlterInfo.AlterPassenger();
        alter.alterPassenger.passengerName = "张三";
        alter.alterPassenger.passengerType = "1";
        alter.originalTrainInfo = new SimpleTrainInfo();
        alter.originalTrainInfo.trainNum = "G1";
        // An unstarted plain Activity only supplies the context for the Intent. The alter_info
        // extra is what makes submitting open the change confirm screen instead of booking.
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), FillOrderActivity.class)
                .putExtra("key_train_schedule", g101()).putExtra("key_query_key", "q1").putExtra("date", "2027-01-20")
                .putExtra("alter_info", alter);
        final FillOrderActivity activity = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        final ViewGroup tickets = activity.findViewById(R.id.tickets_layout);
        // The ticket rows are filled after an asynchronous load, so the test waits for the first
        // row before clicking it.
        waitFor(() -> tickets.getChildCount() > 0);
        tickets.getChildAt(0).performClick();
        activity.findViewById(R.id.submit_order_tv).performClick();

        // No wait is needed here, because in the change flow the confirm screen starts straight
        // from the click.
        Intent confirm = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(AlterConfirmActivity.class.getName(), confirm.getComponent().getClassName());
        // alterTrainInfo is filled from the G101 schedule, unlike originalTrainInfo, which the
        // test set to G1.
        assertEquals("G101", ((AlterInfo) confirm.getSerializableExtra("alter_info")).alterTrainInfo.trainNum);
        final AlterConfirmActivity confirmActivity = Robolectric.buildActivity(AlterConfirmActivity.class, confirm).setup().get();
        confirmActivity.findViewById(R.id.submit_alter_tv).performClick();
        // Confirming the change is asynchronous, so the test waits for the detail screen to be
        // queued.
        waitFor(() -> Shadows.shadowOf(confirmActivity).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(confirmActivity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T20270002", detail.getStringExtra("orderid"));
    }

    @Test
    public void soldOutFirstSeatIsNotTheChosenTicket() throws Exception {
        String info = new String(Files.readAllBytes(new File(GatewayStubServer.defaultDataDir(), "gettraininfo.json").toPath()),
                StandardCharsets.UTF_8);
        // Turns every occurrence of a seat count of 20 in the stock gettraininfo answer into 0, so
        // the first seat row is sold out.
        server = startGateway(gatewayWith("gettraininfo", info.replace("\"seatNum\": 20", "\"seatNum\": 0")));
        ViewGroup tickets = openFillOrderG101().findViewById(R.id.tickets_layout);

        // The sold-out first row is not preselected. The selection moves to the third row, whose
        // seat is the first-class one.
        assertFalse(tickets.getChildAt(0).isSelected());
        assertEquals("一等", ((TicketState) tickets.getChildAt(2).getTag()).seatCn);
        assertTrue(tickets.getChildAt(2).isSelected());
    }

    /** An answer to a stage-1 seat poll that comes after the poll moved on to stage 2 does not end stage 2. */
    @Test
    public void lateAnswerToAnEarlierSeatPollSkipsNoStage() throws Exception {
        String placed = new String(Files.readAllBytes(new File(GatewayStubServer.defaultDataDir(),
                "getBookOrderConsumeResult.json").toPath()), StandardCharsets.UTF_8);
        // stage 1 is through, stage 2 stays queued
        server = startGateway(gatewayWith("getBookOrderConsumeResult",
                "{\"match\": {\"flowKey\": \"1\"}, \"answer\": " + placed + ", \"otherwise\": {\"isSuccessed\": false}}"));
        // A null second argument is enough here because only the polling and the status text are
        // exercised.
        GetSeatDialog dialog = new GetSeatDialog(Robolectric.buildActivity(Activity.class).setup().get(), null);
        dialog.show();
        dialog.onOrderSubmitted("k1");
        final TextView status = dialog.findViewById(R.id.status);
        // The seat-taking status text means the dialog has moved past stage 1 into stage 2.
        waitFor(() -> "正在为您占座".contentEquals(status.getText()));

        // the answer to a stage-1 poll sent before the loop moved on
        OrderRequester slowPoll = new OrderRequester();
        // A separate OrderRequester attached to the same dialog sends a stage-1 query for the same
        // key, so its answer arrives at the dialog after stage 2 has begun.
        slowPoll.attach(new OrderModel(), dialog);
        slowPoll.queryConsume("1", "k1");
        // About 4 seconds in 10 ms steps, idling the main looper each time, so the late answer and
        // any callbacks it posts get a chance to run.
        for (int i = 0; i < 400; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Read before dismiss() so the assertion checks the text as it stood while polling was
        // still live.
        String shown = status.getText().toString();
        dialog.dismiss();
        assertEquals("正在为您占座", shown);
    }
}
