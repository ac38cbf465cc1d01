/*
 * Covers both passenger screens against the local gateway after a 12306 login. The picker is
 * opened by the bundle route with a request code and the passengers already chosen. It hands the
 * merged selection back through its result intent. The contacts list in the train package opens
 * the add form for a result, and the form checks the ID number before saving.
 */
package com.qualerel.go.project.train.ui.activity.passenger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.qualerel.go.project.train.TrainTestSupport.login12306;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 12306 passengers: the contacts list (view-only) and the add form, and the picker that hands the
 * chosen passengers back to the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PassengerListActivityTest {

    private GatewayStubServer server;
    private Activity host;

    /**
     * The gateway and the 12306 login must be in place before any screen is built, because both
     * screens load the contacts on setup.
     */
    @Before
    public void start() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        // A FragmentActivity host is used because the routes start their screens from it.
        login12306();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Without measure and layout the RecyclerView creates no view holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickerReturnsTheChosenPassengers() throws Exception {
        Passenger12306 chosen = new Passenger12306();
        chosen.Lname = "张三";
        chosen.Cno = "110101199001011237";
        ArrayList<Passenger12306> selected = new ArrayList<>();
        selected.add(chosen);
        Bundle bundle = new Bundle();
        bundle.putSerializable("selected_adult", selected);
        // The jump code becomes the request code of a start for result, so the picker's result
        // returns to the host.
        Router.bundleRoute(TrainBridge.PASSENGER12306).putBundle(bundle).setJumpCode(16).start(host);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(16, started.requestCode);
        final PassengerListActivity picker = Robolectric.buildActivity(PassengerListActivity.class, started.intent).setup().get();

        // The login's account name shows in the picker's header.
        assertEquals("user12306", picker.name12306Tv.getText().toString());
        final RecyclerView list = picker.addPassRecyclerView;
        // The footer counts as an adapter item, so two contacts give a count of 3.
        waitFor(() -> list.getAdapter().getItemCount() == 3); // two contacts and the footer
        layOut(list);
        // 李四 joins 张三, who came in already chosen
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.addPassConfirmBtn.performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        // The unchecked cast relies on the picker putting a List of Passenger12306 under
        // selected_adult.
        List<Passenger12306> back = (List<Passenger12306>) Shadows.shadowOf(picker).getResultIntent().getSerializableExtra("selected_adult");
        // The pre-chosen passenger stays first and the tapped contact is appended, so index 1 is
        // 李四's ID number.
        assertEquals(2, back.size());
        assertEquals("110101199202022346", back.get(1).Cno);
    }

    @Test
    public void contactsListAddsAPassengerAfterTheIdCheck() throws Exception {
        // This is the other PassengerListActivity, the view-only contacts list, started through
        // its own static helper.
        com.qualerel.go.project.train.ui.activity.train.PassengerListActivity.start(host);
        final com.qualerel.go.project.train.ui.activity.train.PassengerListActivity contacts = Robolectric.buildActivity(
                com.qualerel.go.project.train.ui.activity.train.PassengerListActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        final RecyclerView list = contacts.findViewById(R.id.addPassRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        // Position 1 is the second contact. Position 0 is the first, and the footer comes last.
        assertEquals("李四", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemAddPassNameTv)).getText().toString());

        contacts.findViewById(R.id.addPassAddOperationBtn).performClick();
        ShadowActivity.IntentForResult add = Shadows.shadowOf(contacts).getNextStartedActivityForResult();
        // The add form is started for a result so the list can learn that a passenger was added.
        assertEquals(10001, add.requestCode);
        final PassengerAddActivity form = Robolectric.buildActivity(PassengerAddActivity.class, add.intent).setup().get();
        ((EditText) form.findViewById(R.id.addNewNameEt)).setText("王五");
        ((EditText) form.findViewById(R.id.addNewCredNumEt)).setText("110101199505053456");
        // This ID number is rejected by the form's check, shown by the toast, and the form stays
        // open.
        form.findViewById(R.id.addNewConfirmBtn).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // the confirm button takes taps again

        ((EditText) form.findViewById(R.id.addNewCredNumEt)).setText("110101199505053457");
        form.findViewById(R.id.addNewConfirmBtn).performClick();
        // Saving goes through the gateway, so the test waits for the form to finish before reading
        // its result.
        waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(form).getResultCode());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }
}
