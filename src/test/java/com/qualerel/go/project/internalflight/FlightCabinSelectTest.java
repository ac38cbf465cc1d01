/*
 * Drives the cabin screen through its cabin rows, the row's 收起 and 更多舱位 controls and the price
 * bar, against a GatewayStubServer reached through ClientConfig.baseUrl. Booking a row sends
 * CreateFlightTempOrder and starts FlightBookingActivity, and the tests identify the booked cabin
 * by its cc and by the temporary order id. That id is expected to end with the cabin's
 * encryptstring. Some tests swap the gateway for one built from a per-call data directory whose
 * answer files can be replaced while it runs.
 */
package com.qualerel.go.project.internalflight;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.go.project.internalflight.view.FlightSelectInfoView;
import com.qualerel.go.project.internalflight.view.FlightSelectItemView;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import com.qualerel.go.project.train.TrainTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cabin screen shows the picked flight's cabins; booking a cabin creates the temporary order
 * (CreateFlightTempOrder) and opens FlightBridge.ORDER_BOOK with the flight, that cabin and the
 * order.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCabinSelectTest {

    /**
     * Reassigned by moreCabinsAskAgainAfterAnEmptyAnswer, so stopServer stops the server in use at
     * the end of each test.
     */
    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Package-private so other tests can reuse it; encryptstring is "key-" + cc, which is why
     * booking cabin F is expected to yield the temporary order id "T-key-F".
     */
    static FlightInfoSimpleListObject.FlightCabinObj cabin(String cc, String price) {
        FlightInfoSimpleListObject.FlightCabinObj cabin = new FlightInfoSimpleListObject.FlightCabinObj();
        cabin.cc = cc;
        cabin.fProductName = "经济舱";
        cabin.clientTicketPrice = price;
        cabin.ticketsNum = "5";
        cabin.encryptstring = "key-" + cc;
        cabin.jsonStr = "{\"cc\":\"" + cc + "\"}";
        return cabin;
    }

    /**
     * Two cabins in a fixed order, Y at 920 and F at 2600, so row 0 is Y and row 1 is F;
     * FlightBookingTest prices its orders from Y's 920.
     */
    static FlightInfoSimpleListObject flight() {
        FlightInfoSimpleListObject flight = new FlightInfoSimpleListObject();
        flight.flightNo = "CA1501";
        flight.airCompanyCode = "CA";
        flight.airCompanyName = "国际航空";
        flight.originAirportCode = "PEK";
        flight.arriveAirportCode = "SHA";
        flight.flyOffTime = "2030-05-01 08:30";
        flight.arrivalTime = "2030-05-01 10:40";
        flight.jsonStr = "{\"flightNo\":\"CA1501\"}";
        flight.cabins = new ArrayList<>();
        flight.cabins.add(cabin("Y", "920"));
        flight.cabins.add(cabin("F", "2600"));
        return flight;
    }

    /**
     * Stores a member id before setup, then opens the cabin screen with the flight and both city
     * names.
     */
    private static FlightCabinSelectActivity open() {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightCabinSelectActivity.class)
                .putExtra("simpleListObject", flight())
                .putExtra("departureCityName", "北京")
                .putExtra("arrivalCityName", "上海");
        return Robolectric.buildActivity(FlightCabinSelectActivity.class, intent).setup().get();
    }

    /** A cabin row's 收起 leaves 更多舱位, which lists the flight's other cabins (GetFlightMoreCabin). */
    @Test
    public void moreCabinsOpenFromTheCabinRow() throws Exception {
        FlightSelectItemView row = (FlightSelectItemView) ((ViewGroup) open().findViewById(R.id.ll_cabin_container)).getChildAt(0);
        // Tapping 收起 is what reveals 更多舱位 on the row; the next assertion depends on it.
        TrainTestSupport.findText(row, "收起").performClick();
        View more = TrainTestSupport.findText(row, "更多舱位");
        assertTrue(more.isShown());
        ShadowLooper.idleMainLooper(); // 两次点击之间主线程先走完（点击去抖）
        more.performClick();
        ViewGroup cabins = row.findViewById(R.id.ll_cabin_container);
        // The default GetFlightMoreCabin answer fills the row's own cabin container with two
        // entries once the reply arrives.
        TrainTestSupport.waitFor(() -> cabins.getChildCount() == 2);
        assertTrue(row.findViewById(R.id.rl_cabin_info).isShown());
    }

    /** 更多舱位 answered with no flight lists nothing, and the next tap asks again. */
    @Test
    public void moreCabinsAskAgainAfterAnEmptyAnswer() throws Exception {
        // FlightInfo here is itself a JSON string holding an empty FlightInfoSimpleList, so the
        // reply parses but carries no flight.
        File data = TrainTestSupport.gatewayWith("GetFlightMoreCabin", "{\"FlightInfo\": \"{\\\"FlightInfoSimpleList\\\": []}\"}");
        server.stop();
        server = TrainTestSupport.startGateway(data);
        FlightSelectItemView row = (FlightSelectItemView) ((ViewGroup) open().findViewById(R.id.ll_cabin_container)).getChildAt(0);
        TrainTestSupport.findText(row, "收起").performClick();
        ShadowLooper.idleMainLooper();
        View more = TrainTestSupport.findText(row, "更多舱位");
        more.performClick();
        ShadowLooper.idleMainLooper();
        // Polls up to 1500 times at 10 ms, about 15 seconds, while the main looper stays idle,
        // stopping as soon as the empty reply posts work to it.
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10); // 等空的应答到达主线程
        }
        ShadowLooper.idleMainLooper();
        // Replaces the empty answer with the default one in the same directory, so the next
        // request gets the two-cabin reply; this relies on the server reading the file per
        // request.
        Files.copy(new File(GatewayStubServer.defaultDataDir(), "GetFlightMoreCabin.json").toPath(),
                new File(data, "GetFlightMoreCabin.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Only a fresh request can yield two cabins, so reaching two children proves the tap asked
        // again after the empty answer.
        more.performClick();
        ViewGroup cabins = row.findViewById(R.id.ll_cabin_container);
        TrainTestSupport.waitFor(() -> cabins.getChildCount() == 2);
    }

    /** Picking another cabin from 更多舱位 after a booking books that cabin, not the earlier one. */
    @Test
    public void bookingAfterPickingAnotherCabinUsesThatCabin() throws Exception {
        FlightCabinSelectActivity activity = open();
        FlightSelectItemView row = (FlightSelectItemView) ((ViewGroup) activity.findViewById(R.id.ll_cabin_container)).getChildAt(0);
        row.findViewById(R.id.tv_price).performClick();
        TrainTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Discards the first booking's start so the later check reads only the booking made after
        // picking F.
        shadowOf(activity).getNextStartedActivity();
        TrainTestSupport.findText(row, "收起").performClick();
        ShadowLooper.idleMainLooper();
        TrainTestSupport.findText(row, "更多舱位").performClick();
        ViewGroup cabins = row.findViewById(R.id.ll_cabin_container);
        TrainTestSupport.waitFor(() -> cabins.getChildCount() == 2);
        // Entry 1 in the expanded list is the cabin picked for the second booking; the assertions
        // expect it to be F.
        cabins.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        row.findViewById(R.id.tv_price).performClick();
        TrainTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertEquals("F", ((FlightInfoSimpleListObject) book.getSerializableExtra("simpleListObject")).cabins.get(0).cc);
        // "T-key-F" carries F's encryptstring, so the temporary order was also created for F, not
        // for the earlier Y.
        assertEquals("T-key-F", ((CreateTempOrderResBody) book.getSerializableExtra("tempOrderResBody")).orderId);
    }

    /** The price bar's 预订 books the cabin row it is given. */
    @Test
    public void priceBarBookingBooksItsCabin() throws Exception {
        FlightCabinSelectActivity activity = open();
        FlightSelectInfoView bar = new FlightSelectInfoView(activity, null);
        activity.addContentView(bar, new ViewGroup.LayoutParams(-1, -2)); // 点击去抖在窗口上复位
        // Row 1 is the F cabin, so the bar's booking is expected to give "T-key-F".
        bar.setItemView((FlightSelectItemView) ((ViewGroup) activity.findViewById(R.id.ll_cabin_container)).getChildAt(1));
        bar.findViewById(R.id.tv_booking).performClick();
        TrainTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("T-key-F", ((CreateTempOrderResBody) shadowOf(activity).getNextStartedActivity().getSerializableExtra("tempOrderResBody")).orderId);
    }

    @Test
    public void bookingACabinOpensTheOrderForm() throws Exception {
        FlightCabinSelectActivity activity = open();

        ViewGroup cabins = activity.findViewById(R.id.ll_cabin_container);
        // One row per cabin in flight(), Y first and F second.
        assertEquals(2, cabins.getChildCount());
        FlightSelectItemView second = (FlightSelectItemView) cabins.getChildAt(1);
        second.findViewById(R.id.tv_price).performClick();

        TrainTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertNotNull(book);
        assertEquals("com.qualerel.go.project.internalflight.FlightBookingActivity", book.getComponent().getClassName());
        FlightInfoSimpleListObject booked = (FlightInfoSimpleListObject) book.getSerializableExtra("simpleListObject");
        // The booked flight carries only the chosen cabin, so the form sees a single cabin.
        assertEquals(1, booked.cabins.size());
        assertEquals("F", booked.cabins.get(0).cc);
        CreateTempOrderResBody tempOrder = (CreateTempOrderResBody) book.getSerializableExtra("tempOrderResBody");
        assertEquals("T-key-F", tempOrder.orderId);
        assertEquals("cabinPager", book.getStringExtra("enterPager"));

        // 填写订单页能画出来（选项卡的默认图标是图片）；与 Android 一样，不是图片的资源解不出位图
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        View form = Robolectric.buildActivity(FlightBookingActivity.class, book).setup().get().getWindow().getDecorView();
        // Measures and lays out at 1080 by 1920 so the form's views get real positions before
        // drawing.
        form.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        form.layout(0, 0, 1080, 1920);
        form.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        // The insurance row must end above 1920, so it is laid out within the first screen of the
        // form.
        assertTrue(form.findViewById(R.id.ssl_flight_insurance).getBottom() < 1920);
    }
}
