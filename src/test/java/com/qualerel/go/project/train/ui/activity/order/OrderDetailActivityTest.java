/*
 * Robolectric tests for the train order detail screen and the pieces it uses, against a per-test
 * gateway server. open() starts the server, launches the detail screen with an int backFlag, and
 * waits until the order status text is filled, which marks the detail as loaded. Refund and change
 * tests first shift the default time zone so local time is noon, and @After restores it. The
 * remaining tests cover payment, cancel, refund and change through dialogs found by their button
 * text, with two tests calling the presenter and a view holder directly without a server.
 */
package com.qualerel.go.project.train.ui.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.project.train.entity.req.RefundPassenger;
import com.qualerel.go.project.train.entity.res.RefundPassengerResBody;
import com.qualerel.go.project.train.ui.activity.grabticket.GrabTicketTopViewHolder;
import com.qualerel.go.project.train.ui.activity.order.b.OrderDetailPresenter;
import com.qualerel.go.project.train.ui.activity.schedule.TrainScheduleActivity;
import com.qualerel.go.project.train.ui.activity.support.TrainCalendarActivity;
import com.qualerel.go.project.train.ui.activity.support.TrainPaymentOptionActivity;
import com.qualerel.go.project.train.ui.fragment.fill.entity.AlterInfo;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import static com.qualerel.go.project.train.TrainTestSupport.findText;
import static com.qualerel.go.project.train.TrainTestSupport.gatewayWith;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The order detail opened by its route against the gateway stand-in: pay, cancel, refund and change.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private GatewayStubServer server;
    /**
     * Saved per instance before any test runs, because daytime() replaces the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void stop() {
        TimeZone.setDefault(zone);
        // The refund-message and train-card tests never start a server, so server stays null for
        // them.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * An orderserialid of TS1 is used for every order id, and the int backFlag is the form the
     * route-url test contrasts with a string.
     */
    private OrderDetailActivity open(File dataDir, String orderId) throws Exception {
        server = startGateway(dataDir);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderid", orderId).putExtra("orderserialid", "TS1").putExtra("backFlag", 1);
        final OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // An empty status means the detail answer has not been shown yet. Each test here reads the
        // screen only after this returns.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_order_status)).getText().length() > 0);
        return activity;
    }

    /**
     * Finds the button by its text within the window of the most recently shown dialog, so it must
     * run after that dialog appears.
     */
    private static void clickInLatestDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void unpaidOrderReachesPaymentAndCancels() throws Exception {
        final OrderDetailActivity activity = open(GatewayStubServer.defaultDataDir(), "T1");
        assertEquals("待付款", ((TextView) activity.findViewById(R.id.tv_order_status)).getText().toString());

        activity.findViewById(R.id.layout_pay_button).performClick();
        // Payment starts without a network wait, so the intent is already queued after the click.
        Intent pay = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainPaymentOptionActivity.class.getName(), pay.getComponent().getClassName());
        // the payment option screen is the cashier: it shows the order's channels from GetPayNotice
        final TrainPaymentOptionActivity cashier = Robolectric.buildActivity(TrainPaymentOptionActivity.class, pay).setup().get();
        // The pay channels load asynchronously, so the test waits for a channel to appear in the
        // pay_way list.
        waitFor(() -> findText(cashier.findViewById(R.id.pay_way), "支付宝") != null);

        // Selecting menu item 258 opens a dialog whose confirm button leads to the cancellation
        // toast.
        activity.onOptionsItemSelected(new RoboMenuItem(258));
        clickInLatestDialog("确定");
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void backFlagDeliveredAsTextByARouteUrlGoesHome() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        // URL routes (tcgo://train/orderdetail?...&backFlag=1) put every parameter as a string
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderid", "T1").putExtra("orderserialid", "TS1").putExtra("backFlag", "1");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();

        // No detail load is awaited, because only the navigation click and the activity it starts
        // are checked.
        activity.onNavigationClick();

        assertEquals("com.qualerel.go.launcher.ui.activity.HomePageActivity", Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Daytime, when the railway takes refunds and changes online. */
    private void daytime() {
        // Same noon shift as in the fill-order test. For example, at 15 UTC (12 - 15 + 36) % 24 -
        // 12 = -3, giving GMT-3 and 12:00 locally.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", ((12 - hour + 36) % 24) - 12)));
    }

    /**
     * Lays out the passenger list so row 0 exists, then clicks the button with the given id inside
     * that row.
     */
    private static void tapPassenger(OrderDetailActivity activity, int id) {
        android.support.v7.widget.RecyclerView passengers = activity.findViewById(R.id.recyclerView);
        passengers.measure(0, 0);
        passengers.layout(0, 0, 1080, 1920);
        passengers.getLayoutManager().findViewByPosition(0).findViewById(id).performClick();
    }

    @Test
    public void ticketedPassengerIsRefunded() throws Exception {
        daytime();
        String ticketed = new String(java.nio.file.Files.readAllBytes(
                new File(GatewayStubServer.defaultDataDir(), "getorderdetail.json").toPath()), "UTF-8")
                .replace("\"Status\": 1", "\"Status\": 2").replace("\"PassengerStatus\": \"5\"", "\"PassengerStatus\": \"16\"");
        final OrderDetailActivity activity = open(gatewayWith("getorderdetail", ticketed), "T1");
        assertEquals("待出行", ((TextView) activity.findViewById(R.id.tv_order_status)).getText().toString());

        tapPassenger(activity, R.id.refund_tv);
        // The refund check runs over the network, so the test waits for its dialog with the
        // continue-refund button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续退票") != null);
        clickInLatestDialog("继续退票");
        waitFor(() -> "申请退票成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refundOfTwoPassengersShowsTheSumOfTheirRefunds() {
        RefundPassengerResBody check = new RefundPassengerResBody();
        check.PassengerList = new ArrayList<>();
        for (String[] amounts : new String[][]{{"5", "100"}, {"3", "95"}}) {
            RefundPassenger passenger = new RefundPassenger();
            passenger.RefundFee = amounts[0];
            passenger.ShouldRefund = amounts[1];
            check.PassengerList.add(passenger);
        }
        String message = new OrderDetailPresenter().buildRefundMessage(check);
        // Sums both columns over the passengers: ShouldRefund 100 + 95 = 195.0 and RefundFee 5 + 3
        // = 8.0, printed as doubles in that order.
        assertTrue(message, message.startsWith("应退票款¥195.0,退票手续费¥8.0，"));
    }

    @Test
    public void trainCardWithoutTheFirstTagTakesTheTagSetting() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup card = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.train_grab_ticket_top, null);
        // Removes the first-tag view, so the call below must cope with its absence. The test
        // passes as long as nothing throws.
        card.removeView(card.findViewById(R.id.iv_tag_first));
        new GrabTicketTopViewHolder(activity, card).setFirstTagVisible(true);
    }

    @Test
    public void ticketChangeGoesFromTheCheckToTheNewDatesTrains() throws Exception {
        daytime();
        final OrderDetailActivity activity = open(GatewayStubServer.defaultDataDir(), "T3001");
        tapPassenger(activity, R.id.alter_ticket_tv);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认") != null);
        // Confirming the check dialog opens the calendar for a result, with no network wait in
        // between.
        clickInLatestDialog("确认");

        ShadowActivity.IntentForResult calendar = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TrainCalendarActivity.class.getName(), calendar.intent.getComponent().getClassName());
        // The calendar opens on the date carried in the stock T3001 detail.
        assertEquals("2027-01-19", calendar.intent.getStringExtra("selectedDate"));
        Calendar day = Calendar.getInstance();
        day.set(2027, Calendar.JANUARY, 25);
        // The chosen day travels back as a Calendar. The schedule list receives it formatted as
        // yyyy-MM-dd.
        Shadows.shadowOf(activity).receiveResult(calendar.intent, Activity.RESULT_OK, new Intent().putExtra("selectedDate", day));
        Intent list = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainScheduleActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2027-01-25", list.getStringExtra("date"));
        assertEquals("T3001", ((AlterInfo) list.getSerializableExtra("alter_info")).oldOrderId);
    }

    /** The new order of a change, awaiting confirmation: its detail confirms the change and shows the new ticket. */
    @Test
    public void changedOrderConfirmsTheChangeAndShowsTheNewTicket() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        // what AlterConfirmActivity starts with trainchangeordersubmitnew's answer
        Activity alterConfirm = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("orderid", "T20270002");
        bundle.putString("orderserialid", "TS20270002");
        bundle.putInt("backFlag", 1);
        // Starts the detail screen through its route with an int backFlag, as the change confirm
        // screen would.
        Router.bundleRoute(TrainBridge.ORDERDETAIL).putBundle(bundle).start(alterConfirm);
        // Only create() runs first, so the observer is registered before start and resume trigger
        // the first load. Otherwise the first onChanged could be missed.
        ActivityController<OrderDetailActivity> controller = Robolectric.buildActivity(OrderDetailActivity.class,
                Shadows.shadowOf(alterConfirm).getNextStartedActivity()).create();
        // A one-element array lets the anonymous observer increment a counter captured from an
        // effectively final local.
        final int[] shown = {0};
        ((android.support.v7.widget.RecyclerView) controller.get().findViewById(R.id.recyclerView)).getAdapter()
                .registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        shown[0]++;
                    }
                });
        OrderDetailActivity activity = controller.start().postCreate(null).resume().visible().get();

        // shown once, it sends trainconfirmthechange, whose 0000 has the detail loaded and shown again
        waitFor(() -> shown[0] == 2);
        assertEquals("待出行", ((TextView) activity.findViewById(R.id.tv_order_status)).getText().toString());
        // K11 is a train number that only the reloaded detail shows.
        assertNotNull(findText(activity.getWindow().getDecorView(), "K11"));
    }
}
