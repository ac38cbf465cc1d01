/*
 * Robolectric tests for the journey detail screens, each against a GatewayStubServer started
 * inside the test. Flight tests go through open, which builds FlightJourneyDetailActivity from an
 * OrderCard and a request body and waits for the loading layout to leave; the data directory given
 * to the server decides between content and error page. Hotel tests build
 * HotelJourneyDetailActivity from an OrderCard with a button list, then check the address click
 * and the button row.
 */
package com.qualerel.go.module.journey.detail;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.journey.entity.obj.ExtendHotelObject;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.entity.obj.UseCarWidgetObject;
import com.qualerel.go.module.journey.entity.reqbody.GetFlightJourneyDetailReqBody;
import com.qualerel.go.module.journey.view.CarWidgetView;
import com.qualerel.go.module.map.TcMapActivity;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail screens' shared load: loading, then the content or the error page.
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyDetailActivityTest {

    /**
     * Each test must start a server, since stopServer calls stop on this field without a check.
     */
    private GatewayStubServer server;

    @After
    public void stopServer() {
        server.stop();
        // The amap location properties set by the car widget test are cleared here, so later tests
        // do not see them.
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.longitude");
        System.clearProperty("amap.location.city");
    }

    private FlightJourneyDetailActivity open(File dataDir) throws Exception {
        // Starts the server on the given data directory and points the static baseUrl at it before
        // the activity is built and starts its load.
        server = GatewayStubServer.start(0, dataDir);
        ClientConfig.baseUrl = server.getBaseUrl();
        GetFlightJourneyDetailReqBody body = new GetFlightJourneyDetailReqBody();
        body.flightNo = "MU5101";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlightJourneyDetailActivity.class)
                .putExtra("OrderCard", new OrderCard()).putExtra("requestBody", body);
        FlightJourneyDetailActivity activity = Robolectric.buildActivity(FlightJourneyDetailActivity.class, intent).setup().get();
        // Waits up to 500 rounds of 10 ms, about 5 seconds, while mLoadingLayout is visible,
        // idling the looper each round; on timeout it returns the activity as it is.
        for (int i = 0; i < 500 && activity.mLoadingLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void flightDetailIsShown() throws Exception {
        FlightJourneyDetailActivity activity = open(GatewayStubServer.defaultDataDir());

        assertEquals(View.VISIBLE, activity.mContentLayout.getVisibility());
        // The title joins the airline name and the flight number from the default data.
        assertEquals("示例航空MU5101", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void serverErrorShowsTheErrorPage() throws Exception {
        // With an empty temporary data directory, the load ends on the error page instead of the
        // content.
        FlightJourneyDetailActivity activity = open(Files.createTempDirectory("gateway").toFile());

        assertEquals(View.GONE, activity.mContentLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mErrorLayout.getVisibility());
    }

    @Test
    public void carWidgetShowsTheOrderButtonWhenBoundAgainWithAReserveUrl() throws Exception {
        // A fixed latitude of 31.23, a longitude of 121.47 and a city are supplied as system
        // properties before the screen opens.
        System.setProperty("amap.location.latitude", "31.23");
        System.setProperty("amap.location.longitude", "121.47");
        System.setProperty("amap.location.city", "测试市");
        FlightJourneyDetailActivity activity = open(GatewayStubServer.defaultDataDir());
        // A second wait of up to about 5 seconds, for ll_cross to get its first child after the
        // main content.
        for (int i = 0; i < 500 && activity.ll_cross.getChildCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // the stand-in's car widget has no reserve url, so its order button is hidden
        CarWidgetView car = (CarWidgetView) activity.ll_cross.getChildAt(0);
        assertEquals(View.GONE, car.findViewById(R.id.tv_order).getVisibility());

        UseCarWidgetObject data = new UseCarWidgetObject();
        data.reserveBtnUrl = "tcgo://car/home";
        // Binding again with a reserveBtnUrl shows the order button on the same view.
        car.bindData(data, "guoneijipiao");
        assertEquals(View.VISIBLE, car.findViewById(R.id.tv_order).getVisibility());
    }

    @Test
    public void hotelNavigationWithoutCoordinatesOpensTheMap() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        OrderCard card = new OrderCard();
        // A jiudian card carrying an ExtendHotelObject and one navigation button with an address
        // but no coordinates.
        card.projectTag = "jiudian";
        ExtendHotelObject hotel = new ExtendHotelObject();
        hotel.hotelName = "示例酒店";
        card.serializableData = hotel;
        HashMap<String, String> navigation = new HashMap<>();
        navigation.put("buttonType", "navigation");
        navigation.put("hotelAddress", "示例路1号");
        navigation.put("naviTitle", "示例酒店");
        card.buttonList.add(navigation);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelJourneyDetailActivity.class).putExtra("OrderCard", card);
        HotelJourneyDetailActivity activity = Robolectric.buildActivity(HotelJourneyDetailActivity.class, intent).setup().get();

        // Clicking the address row, with no coordinates given, opens TcMapActivity.
        activity.ll_address.performClick();
        assertEquals(TcMapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hotelButtonListShowsOnlyTheLastBoundCardsButtons() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        OrderCard card = new OrderCard();
        card.projectTag = "jiudian";
        card.serializableData = new ExtendHotelObject();
        HashMap<String, String> alert = new HashMap<>();
        alert.put("buttonType", "alert");
        alert.put("text", "入住须知");
        card.buttonList.add(alert);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelJourneyDetailActivity.class).putExtra("OrderCard", card);
        HotelJourneyDetailActivity activity = Robolectric.buildActivity(HotelJourneyDetailActivity.class, intent).setup().get();

        // A second card with a single url button is set on the button list after the first card's
        // alert button.
        OrderCard next = new OrderCard();
        HashMap<String, String> url = new HashMap<>();
        url.put("buttonType", "url");
        url.put("text", "查看订单");
        next.buttonList.add(url);
        activity.layout_button_list.setButtonList(next);
        ViewGroup buttons = (ViewGroup) activity.layout_button_list.findViewById(R.id.ll_button_list);
        // Only one child remains, so setButtonList drops the old buttons before adding the new
        // ones.
        assertEquals(1, buttons.getChildCount());
        assertEquals("查看订单", ((TextView) buttons.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
    }
}
