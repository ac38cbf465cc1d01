package com.qualerel.go.project.train.ui.activity.fill;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.project.train.ui.activity.order.OrderDetailActivity;
import com.qualerel.go.project.train.ui.fragment.fill.FillOrderFragment;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.qualerel.go.project.train.TrainTestSupport.openFillOrderG101;
import static com.qualerel.go.project.train.TrainTestSupport.pickedAdult;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Fill order for a passenger picked from the 12306 list, book it, poll the seat, open the order.
 */
@RunWith(RobolectricTestRunner.class)
public class FillOrderActivityTest {

    private GatewayStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void bookingPollsTheSeatAndOpensTheOrderDetail() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        final FillOrderActivity activity = openFillOrderG101();
        ((ViewGroup) activity.findViewById(R.id.tickets_layout)).getChildAt(0).performClick();

        FillOrderFragment fragment = (FillOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fill_order_container);
        fragment.onActivityResult(16, Activity.RESULT_OK, pickedAdult());
        ((android.widget.EditText) activity.findViewById(R.id.phone_number_edt)).setText("13800000000");

        activity.findViewById(R.id.submit_order_tv).performClick();
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T20270001", detail.getStringExtra("orderid"));
        assertEquals("TS20270001", detail.getStringExtra("orderserialid"));
    }
}
