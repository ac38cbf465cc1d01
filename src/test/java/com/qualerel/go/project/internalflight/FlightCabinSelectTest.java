package com.qualerel.go.project.internalflight;

import android.content.Intent;
import android.view.ViewGroup;

import com.qualerel.go.R;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.entity.resbody.CreateTempOrderResBody;
import com.qualerel.go.project.internalflight.view.FlightSelectItemView;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import com.qualerel.go.project.train.TrainTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cabin screen shows the picked flight's cabins; booking a cabin creates the temporary order
 * (CreateFlightTempOrder) and opens FlightBridge.ORDER_BOOK with the flight, that cabin and the
 * order.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCabinSelectTest {

    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        AppConfig2.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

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

    @Test
    public void bookingACabinOpensTheOrderForm() throws Exception {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightCabinSelectActivity.class)
                .putExtra("simpleListObject", flight())
                .putExtra("departureCityName", "北京")
                .putExtra("arrivalCityName", "上海");
        FlightCabinSelectActivity activity = Robolectric.buildActivity(FlightCabinSelectActivity.class, intent).setup().get();

        ViewGroup cabins = activity.findViewById(R.id.ll_cabin_container);
        assertEquals(2, cabins.getChildCount());
        FlightSelectItemView second = (FlightSelectItemView) cabins.getChildAt(1);
        second.findViewById(R.id.tv_price).performClick();

        TrainTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent book = shadowOf(activity).getNextStartedActivity();
        assertNotNull(book);
        assertEquals("com.qualerel.go.project.internalflight.FlightBookingActivity", book.getComponent().getClassName());
        FlightInfoSimpleListObject booked = (FlightInfoSimpleListObject) book.getSerializableExtra("simpleListObject");
        assertEquals(1, booked.cabins.size());
        assertEquals("F", booked.cabins.get(0).cc);
        CreateTempOrderResBody tempOrder = (CreateTempOrderResBody) book.getSerializableExtra("tempOrderResBody");
        assertEquals("T-key-F", tempOrder.orderId);
        assertEquals("cabinPager", book.getStringExtra("enterPager"));
    }
}
