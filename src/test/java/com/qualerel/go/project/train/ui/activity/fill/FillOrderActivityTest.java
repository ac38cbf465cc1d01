package com.qualerel.go.project.train.ui.activity.fill;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.entity.obj.TicketState;
import com.qualerel.go.project.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.ui.activity.order.OrderDetailActivity;
import com.qualerel.go.project.train.ui.fragment.fill.FillOrderFragment;
import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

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
        // the 12306 account belongs to the logged-in app member
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        UserPrefs.setLastMember("M100");
        UserPrefs.saveAccount("user12306", "secret");
        UserPrefs.setCurrentUser("user12306");

        TrainSchedule schedule = new TrainSchedule();
        schedule.trainNum = "G101";
        schedule.fromCity = "北京";
        schedule.toCity = "上海";
        schedule.fromTime = "2027-01-20 07:00";
        schedule.toTime = "2027-01-20 11:30";
        schedule.usedTime = "270";
        schedule.ticketState = new ArrayList<>();
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), FillOrderActivity.class)
                .putExtra("key_train_schedule", schedule).putExtra("key_query_key", "q1").putExtra("date", "2027-01-20");
        final FillOrderActivity activity = Robolectric.buildActivity(FillOrderActivity.class, intent).setup().get();
        // gettraininfo refreshes the seats of the train
        final ViewGroup tickets = activity.findViewById(R.id.tickets_layout);
        waitFor(() -> tickets.getChildCount() > 0);
        tickets.getChildAt(0).performClick();

        // the 12306 passenger picker answers one adult
        Passenger12306 adult = new Passenger12306();
        adult.Lname = "张三";
        adult.Ltype = 1;
        adult.Cno = "110101199001011234";
        adult.Ctype = "1";
        adult.Sex = "M";
        ArrayList<Passenger12306> picked = new ArrayList<>();
        picked.add(adult);
        FillOrderFragment fragment = (FillOrderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fill_order_container);
        fragment.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("selected_adult", picked));
        ((android.widget.EditText) activity.findViewById(R.id.phone_number_edt)).setText("13800000000");

        activity.findViewById(R.id.submit_order_tv).performClick();
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("T20270001", detail.getStringExtra("orderid"));
        assertEquals("TS20270001", detail.getStringExtra("orderserialid"));
    }
}
