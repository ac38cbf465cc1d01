/*
 * Drives the flight order form and the flight cashier against a GatewayStubServer started fresh
 * for each test and wired in through the static ClientConfig.baseUrl. Shadow activities stand in
 * for the traveller list, insurance page and contact pick, and the test answers each request with
 * receiveResult on the intent the form itself started. Paying starts the cashier only after the
 * CreateFlightOrder reply, so tests poll with TrainTestSupport.waitFor before reading the started
 * intent. Some tests swap the gateway for one whose CreateFlightOrder answer echoes request fields
 * back as the order ids. That lets them assert what the form sent.
 */
package com.qualerel.go.project.internalflight;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.config.urlbridge.FlightBridge;
import com.qualerel.go.module.pay.CashierTest;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.entity.obj.Identification;
import com.qualerel.go.module.traveler.entity.obj.SelectInfo;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.traveler.entity.obj.Traveler;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.go.project.internalflight.traveler.FlightTravelerListActivity;
import com.qualerel.go.project.internalflight.widget.FlightPaymentOrderItemLayout;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import com.qualerel.go.project.train.TrainTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order form (FlightBridge.ORDER_BOOK) takes two passengers from the flight traveller list and
 * an insurance from the insurance page, sends CreateFlightOrder and opens the flight cashier with
 * the new order; the cashier route (FlightBridge.PAYMENT) shows the order's pay channels.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {

    /**
     * Replaced inside bookForOne, so stopServer always stops whichever server is current rather
     * than the one started in startServer.
     */
    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        // Static and read by the app's requests, so it must be set before any activity under test
        // is built.
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds a selectable passenger with the given name and certificate number; the birthday and
     * certificate type are fixed, and the two tests' passengers differ only in name and number.
     */
    private static SelectTraveler traveler(String name, String certNo) {
        Traveler info = new Traveler();
        info.chineseName = name;
        info.birthday = "1990-01-01";
        Identification id = new Identification();
        id.certType = "1";
        id.certNo = certNo;
        SelectTraveler traveler = new SelectTraveler();
        traveler.travelerInfo = info;
        traveler.selectInfo = new SelectInfo();
        traveler.selectInfo.identification = id;
        return traveler;
    }

    /**
     * Temporary order carrying one insurance, INS-ACC priced 30, so each passenger who takes it
     * adds 30 to the order price.
     */
    private static CreateTempOrderResBody tempOrder() {
        CreateTempOrderResBody order = new CreateTempOrderResBody();
        order.orderId = "T-1";
        order.orderSerialId = "TS-1";
        order.newInsuranceInfo = new CreateTempOrderResBody.NewInsuranceInfo();
        order.newInsuranceInfo.insuranceList = new ArrayList<>();
        CreateTempOrderResBody.InsuranceObj insurance = new CreateTempOrderResBody.InsuranceObj();
        insurance.insureCode = "INS-ACC";
        insurance.insureName = "航空意外险";
        insurance.price = "30";
        order.newInsuranceInfo.insuranceList.add(insurance);
        return order;
    }

    @Test
    public void twoPassengersWithInsuranceReachThePayment() throws Exception {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        // The flight comes from FlightCabinSelectTest.flight(), whose first cabin Y costs 920;
        // with the 30 insurance that gives 950 per passenger.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightBookingActivity.class)
                .putExtra("simpleListObject", FlightCabinSelectTest.flight())
                .putExtra("tempOrderResBody", tempOrder())
                .putExtra("departureCityName", "北京")
                .putExtra("arrivalCityName", "上海");
        FlightBookingActivity activity = Robolectric.buildActivity(FlightBookingActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // 乘机人：打开机票的常用旅客列表，带回两位
        activity.findViewById(R.id.tv_add_traveler).performClick();
        // Taking the request here also yields the exact intent that receiveResult needs below, so
        // the result is matched to the form's own request.
        Intent list = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FlightTravelerListActivity.class.getName(), list.getComponent().getClassName());
        assertNotNull(list.getSerializableExtra("travelerConfig"));
        ArrayList<SelectTraveler> two = new ArrayList<>();
        two.add(traveler("张三", "110101199001011234"));
        two.add(traveler("李四", "110101199001015678"));
        // The result carries both passengers under selectTravelers, the key the form reads back.
        shadow.receiveResult(list, Activity.RESULT_OK, new Intent().putExtra("selectTravelers", two));

        // 保险：选中航空意外险
        activity.findViewById(R.id.ssl_flight_insurance).performClick();
        Intent insurancePage = shadow.getNextStartedActivityForResult().intent;
        // The insurance page is built from the intent the form started, so it lists the insurances
        // the form passed on, with INS-ACC at position 0.
        FlightBookingInsuranceSelectedActivity insurance = Robolectric.buildActivity(FlightBookingInsuranceSelectedActivity.class, insurancePage).setup().get();
        ((android.widget.ListView) insurance.findViewById(R.id.ll_insurance)).performItemClick(null, 0, 0);
        insurance.findViewById(R.id.btn_insurance).performClick();
        // Hands the page's own result code and intent back to the form, as the platform would when
        // the page finishes.
        shadow.receiveResult(insurancePage, shadowOf(insurance).getResultCode(), shadowOf(insurance).getResultIntent());
        // (920 + 30) × 2
        assertEquals("¥1900", ((android.widget.TextView) activity.findViewById(R.id.tv_order_price)).getText().toString());

        // Empties the queue of activities started so far, so the check after paying sees only the
        // cashier start.
        while (shadow.getNextStartedActivity() != null) {
            // 已检查过的页面
        }
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000000");
        activity.findViewById(R.id.btn_pay).performClick();
        // The cashier starts only after the CreateFlightOrder reply arrives, so the test polls
        // instead of reading the queue at once.
        TrainTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent payment = shadow.getNextStartedActivity();
        assertEquals(FlightChoosePaymentActivity.class.getName(), payment.getComponent().getClassName());
        // These ids are the default gateway data's CreateFlightOrder answer, carried on to the
        // cashier unchanged.
        assertEquals("FO-CA1501", payment.getStringExtra("orderId"));
        assertEquals("FS-CA1501", payment.getStringExtra("orderSerialId"));
    }

    /**
     * The order form with one passenger, against a stand-in whose CreateFlightOrder answers the
     * insurance codes sent as the order id and the mobile sent as its serial id.
     */
    private FlightBookingActivity bookForOne(CreateTempOrderResBody order) throws Exception {
        // Stopped before the replacement starts; assigning the new one to the field keeps
        // stopServer in charge of it.
        server.stop();
        // The template puts the request's insuranceCode and DelayInsuranceCode into orderId and
        // its linkMobile into serialid, so the ids the cashier receives show what the form sent.
        server = TrainTestSupport.startGateway(TrainTestSupport.gatewayWith("CreateFlightOrder",
                "{\"orderId\":\"${insuranceCode}+${DelayInsuranceCode}\",\"serialid\":\"${linkMobile}\"}"));
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightBookingActivity.class)
                .putExtra("simpleListObject", FlightCabinSelectTest.flight())
                .putExtra("tempOrderResBody", order);
        FlightBookingActivity activity = Robolectric.buildActivity(FlightBookingActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_add_traveler).performClick();
        ArrayList<SelectTraveler> one = new ArrayList<>();
        one.add(traveler("张三", "110101199001011234"));
        // Answers the traveller list request the tap just started, leaving the form with exactly
        // one passenger.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selectTravelers", one));
        return activity;
    }

    private static Intent pay(FlightBookingActivity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        // Clears earlier starts, such as the traveller list, so the returned intent is the one the
        // pay tap causes.
        while (shadow.getNextStartedActivity() != null) {
            // 已检查过的页面
        }
        ShadowLooper.idleMainLooper(); // 两次点击之间主线程先走完（点击去抖）
        activity.findViewById(R.id.btn_pay).performClick();
        TrainTestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** 航空意外险 + 航班延误险 both chosen: both are charged and both are sent with the order. */
    @Test
    public void bothChosenInsurancesAreSent() throws Exception {
        CreateTempOrderResBody order = tempOrder();
        CreateTempOrderResBody.InsuranceObj delay = new CreateTempOrderResBody.InsuranceObj();
        delay.insureCode = "INS-DELAY";
        delay.insureName = "航班延误险";
        delay.price = "20";
        delay.cancelPrompt = true;
        order.newInsuranceInfo.insuranceList.add(delay);
        // The form is opened after the second insurance is added, so both appear on the insurance
        // page in list order: INS-ACC at 0, INS-DELAY at 1.
        FlightBookingActivity activity = bookForOne(order);
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13800000000");

        activity.findViewById(R.id.ssl_flight_insurance).performClick();
        Intent insurancePage = shadowOf(activity).getNextStartedActivityForResult().intent;
        FlightBookingInsuranceSelectedActivity insurance = Robolectric.buildActivity(FlightBookingInsuranceSelectedActivity.class, insurancePage).setup().get();
        ((android.widget.ListView) insurance.findViewById(R.id.ll_insurance)).performItemClick(null, 0, 0);
        ((android.widget.ListView) insurance.findViewById(R.id.ll_insurance)).performItemClick(null, 1, 1);
        insurance.findViewById(R.id.btn_insurance).performClick();
        shadowOf(activity).receiveResult(insurancePage, shadowOf(insurance).getResultCode(), shadowOf(insurance).getResultIntent());
        assertEquals("¥970", ((android.widget.TextView) activity.findViewById(R.id.tv_order_price)).getText().toString());
        // With the echoing template, "INS-ACC+INS-DELAY" shows the accident code went as
        // insuranceCode and the delay code as DelayInsuranceCode.
        assertEquals("INS-ACC+INS-DELAY", pay(activity).getStringExtra("orderId"));
    }

    /** The contacts icon picks a phone contact; its mobile fills the field and goes with the order. */
    @Test
    public void pickedContactsMobileIsSent() throws Exception {
        FlightBookingActivity activity = bookForOne(tempOrder());
        // Granted before the tap; the test then expects the tap to start a pick for result
        // straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        activity.findViewById(R.id.iv_contacts).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        TrainTestSupport.answerContactPick(activity, pick, "+86 139-0000-0000", "李四");
        // The picked "+86 139-0000-0000" reaches the field as 13900000000, without the country
        // prefix, spaces or dashes.
        assertEquals("13900000000", ((EditText) activity.findViewById(R.id.et_mobile)).getText().toString());
        // The template echoes linkMobile as the serial id, so this proves the picked number is the
        // one sent with the order.
        assertEquals("13900000000", pay(activity).getStringExtra("orderSerialId"));
    }

    @Test
    public void paymentOrderItemTakesItsBackground() {
        // Built with a null attribute set, so the background can only come from setBackGroundRes.
        FlightPaymentOrderItemLayout item = new FlightPaymentOrderItemLayout(RuntimeEnvironment.getApplication(), null);
        item.setBackGroundRes(R.drawable.flight_bg_cabin_selected);
        assertNotNull(item.getBackground());
    }

    @Test
    public void paymentRouteShowsTheOrdersChannels() throws Exception {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle order = new Bundle();
        order.putString("orderId", "FO-CA1501");
        order.putString("orderSerialId", "FS-CA1501");
        // Starts the route from a plain Activity, checking that FlightBridge.PAYMENT resolves to
        // the flight cashier with the bundle's ids.
        Router.bundleRoute(FlightBridge.PAYMENT).putBundle(order).start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(FlightChoosePaymentActivity.class.getName(), intent.getComponent().getClassName());
        final FlightChoosePaymentActivity cashier = Robolectric.buildActivity(FlightChoosePaymentActivity.class, intent).setup().get();
        ViewGroup payWay = cashier.findViewById(R.id.pay_way);
        // The pay channels are added only after the gateway answers, so the test polls until
        // pay_way has children.
        TrainTestSupport.waitFor(() -> payWay.getChildCount() > 0);
        assertNotNull(CashierTest.findText(payWay, "支付宝"));
    }
}
