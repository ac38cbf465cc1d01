/*
 * Checks that a sold-out seat on the fill-order screen leads to the grab-tickets screen. The
 * gettraininfo answer is read from the default data, every seatNum 5 in it is rewritten to 0, and
 * the gateway starts with that answer. The G101 fill-order screen is then opened against it. The
 * test clicks each seat row whose TicketState has no seats, presses the grab button of the dialog
 * that opens, and reads the intent the activity recorded.
 */
package com.qualerel.go.project.train.ui.dialog;

import android.content.Intent;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.ui.activity.fill.FillOrderActivity;
import com.qualerel.go.project.train.ui.activity.grabticket.GrabTicketMainActivity;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.qualerel.go.project.train.TrainTestSupport.gatewayWith;
import static com.qualerel.go.project.train.TrainTestSupport.openFillOrderG101;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static org.junit.Assert.assertEquals;

/**
 * A sold-out seat on the fill-order screen leads through the grab dialog to grab tickets, with the
 * query key of the train.
 */
@RunWith(RobolectricTestRunner.class)
public class GrabTicketEnterDialogTest {

    /**
     * Assigned inside the test, because the data it serves is built there; stop shuts it down
     * after each test.
     */
    private GatewayStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void soldOutSeatOpensGrabTicketsWithTheQueryKey() throws Exception {
        String info = new String(Files.readAllBytes(new File(GatewayStubServer.defaultDataDir(), "gettraininfo.json").toPath()),
                StandardCharsets.UTF_8);
        // This is a plain text replace, so it matches only the exact spacing written in the data
        // file. Seat counts other than 5 are left as they are.
        server = startGateway(gatewayWith("gettraininfo", info.replace("\"seatNum\": 5", "\"seatNum\": 0")));
        FillOrderActivity activity = openFillOrderG101();
        ViewGroup tickets = activity.findViewById(R.id.tickets_layout);
        // Seat rows carry their TicketState as the view tag; children without one are skipped by
        // the instanceof check.
        for (int i = 0; i < tickets.getChildCount(); i++) {
            Object seat = tickets.getChildAt(i).getTag();
            if (seat instanceof TicketState && ((TicketState) seat).seatNum == 0) {
                tickets.getChildAt(i).performClick();
            }
        }

        // The latest dialog is the one opened by the last sold-out seat clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_grab).performClick();
        // The grab button starts the next screen synchronously, so the intent can be taken without
        // waiting.
        Intent grab = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(GrabTicketMainActivity.class.getName(), grab.getComponent().getClassName());
        // the key gettraininfo answered for the train, not the travel date
        assertEquals("stub-query-2027-01-20", grab.getStringExtra("key_query_key"));
        assertEquals("北京", grab.getStringExtra("original_from_station"));
    }
}
