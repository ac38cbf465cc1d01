package com.qualerel.go.project.train.ui.activity.grabticket;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.qualerel.go.R;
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
import org.robolectric.Shadows;

import java.util.ArrayList;

import static com.qualerel.go.project.train.TrainTestSupport.g101;
import static com.qualerel.go.project.train.TrainTestSupport.login12306;
import static com.qualerel.go.project.train.TrainTestSupport.pickedAdult;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A grab-ticket order for a sold-out seat is submitted (traingrabticketbookorder) and opens its order detail.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabTicketDetailActivityTest {

    private GatewayStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void grabOrderIsSubmittedAndOpensTheOrderDetail() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        login12306();
        TrainSchedule schedule = g101();
        TicketState seat = new TicketState();
        seat.trainNum = "G101";
        seat.seatCn = "二等座";
        seat.seatType = "O";
        seat.seatPrice = "553";
        seat.seatNum = 0;
        seat.seatTag = 1 | 8;
        ArrayList<TrainSchedule> trains = new ArrayList<>();
        trains.add(schedule);
        ArrayList<TicketState> seats = new ArrayList<>();
        seats.add(seat);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GrabTicketDetailActivity.start(host, "q1", trains, seats, 1, 0, 1);
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        final GrabTicketDetailActivity activity = Robolectric.buildActivity(GrabTicketDetailActivity.class, intent).setup().get();

        FillOrderFragment fragment = (FillOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_fillOrder);
        fragment.onActivityResult(16, Activity.RESULT_OK, pickedAdult());
        ((EditText) activity.findViewById(R.id.phone_number_edt)).setText("13800000000");

        activity.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G20270001", detail.getStringExtra("orderid"));
        assertEquals("GS20270001", detail.getStringExtra("orderserialid"));
    }
}
