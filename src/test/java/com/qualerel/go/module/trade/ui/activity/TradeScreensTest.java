/*
 * Runs the transport combination screens under Robolectric against a GatewayStubServer that is
 * started before each test and stopped after it, with ClientConfig.baseUrl pointed at it. Some
 * screens are started from an Intent that an earlier screen or route recorded on its host. Others
 * are built directly with hand-made extras. Lists filled from the gateway are awaited with
 * TrainTestSupport.waitFor on a child or item count. The asserts then read text views, adapters,
 * result intents, toasts and stored preferences.
 */
package com.qualerel.go.module.trade.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.launcher.train.TrainQueryHelper;
import com.qualerel.go.launcher.ui.fragment.HomePageTradeFragment;
import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.prefs.CityPrefs;
import com.qualerel.go.module.trade.entity.QueryPlaceBean;
import com.qualerel.go.module.trade.entity.UseCarBean;
import com.qualerel.go.module.trade.event.TradeEventDispatcher;
import com.qualerel.go.module.trade.train.entity.obj.TicketState;
import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.hotel.entity.resbody.GetStayInCityResBody;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.lib.core.encode.json.JsonUtils;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;

/**
 * Transport combos: the query route shows the combined result, the train and station dialogs list
 * from the gateway, places come from station/address search, pay notices list, and a trade city
 * pick is handed back and kept as a recent city.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeScreensTest {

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
     * The same text is used for addressName and shownAddressName, so either field can be asserted
     * with one value.
     */
    private static QueryPlaceBean place(String city, String address) {
        QueryPlaceBean bean = new QueryPlaceBean();
        bean.cityName = city;
        bean.addressName = address;
        bean.shownAddressName = address;
        return bean;
    }

    @Test
    public void homeFormOpensQueryResultWithPickedPlaces() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePageTradeFragment form = new HomePageTradeFragment();
        // commitNow attaches the fragment synchronously, so its views exist before the results are
        // handed to it and the buttons are clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        form.setUserVisibleHint(true);
        // The two results are delivered under 0x1003 and 0x1004; the test later expects the place
        // given with 0x1004 as the to_station extra.
        form.handleResult(0x1003, new Intent().putExtra("data", place("苏州", "观前街")));
        form.handleResult(0x1004, new Intent().putExtra("data", place("上海", "外滩")));
        // The airplane option is selected before the query; the expected priority extra follows
        // from this choice.
        host.findViewById(R.id.ratio_airplane).performClick();
        host.findViewById(R.id.button_query).performClick();
        ShadowLooper.idleMainLooper(); // lets the debounced click listener re-arm

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TradeQueryResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("guoneijipiao", next.getStringExtra("priority"));
        assertEquals("09:30", next.getStringExtra("query_time"));
        assertEquals("外滩", ((QueryPlaceBean) next.getParcelableExtra("to_station")).addressName);
    }

    @Test
    public void queryRouteShowsTrainAndUseCarCards() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TrainQueryHelper helper = new TrainQueryHelper();
        helper.setFromStation(place("苏州", "观前街"));
        helper.setToStation(place("上海", "外滩"));
        helper.setQueryDate("2027-01-05");
        // openQueryResult only records an Intent on the host, which is then built into the result
        // activity.
        helper.openQueryResult(host);

        Intent next = shadowOf(host).getNextStartedActivity();
        final TradeQueryResultActivity activity = Robolectric.buildActivity(TradeQueryResultActivity.class, next).setup().get();
        final LinearLayoutCompat journey = (LinearLayoutCompat) activity.findViewById(R.id.list_journey);
        // Two children are expected once loading ends: index 0 is the use-car card and index 1 is
        // the train card, as the asserts below read them.
        waitFor(() -> journey.getChildCount() == 2);

        ViewGroup trainCard = (ViewGroup) journey.getChildAt(1);
        assertEquals("G7001", ((TextView) trainCard.findViewById(R.id.text_title)).getText().toString());
        assertEquals("苏州站", ((TextView) trainCard.findViewById(R.id.text_address_start)).getText().toString());
        assertEquals("2027-01-05", ((TextView) trainCard.findViewById(R.id.text_date)).getText().toString());
        ViewGroup carCard = (ViewGroup) journey.getChildAt(0);
        assertEquals("观前街", ((TextView) carCard.findViewById(R.id.text_address_start)).getText().toString());

        // 换车次：schedule screen posts event 4, the result page queries again with that train and seat
        TrainSchedule schedule = new TrainSchedule();
        schedule.trainNum = "G7003";
        schedule.fromCity = "苏州北站";
        schedule.toCity = "上海南站";
        TicketState seat = new TicketState();
        seat.seatCn = "一等座";
        seat.seatPrice = "60";
        Bundle picked = new Bundle();
        // Keys "0" and "1" carry the chosen schedule and seat. After the new query the list
        // shrinks to one child, the train card for G7003.
        picked.putSerializable("0", schedule);
        picked.putSerializable("1", seat);
        TradeEventDispatcher.getInstance().postEvent(4, picked);
        waitFor(() -> journey.getChildCount() == 1);
        assertEquals("G7003", ((TextView) journey.findViewById(R.id.text_title)).getText().toString());
        assertEquals("一等座", ((TextView) journey.findViewById(R.id.text_seat)).getText().toString());
        assertEquals("苏州北站", ((TextView) journey.findViewById(R.id.text_address_start)).getText().toString());
    }

    @Test
    public void aUseCarItemKeepsItsButtonsThroughAParcel() {
        UseCarBean car = JsonUtils.getInstance().fromJson("{\"buttonList\":[{\"buttonName\":\"预订\"}]}", UseCarBean.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(car, 0);
        // The read position must be rewound to 0, or readParcelable would start at the end of what
        // was just written.
        parcel.setDataPosition(0);
        UseCarBean copy = parcel.readParcelable(UseCarBean.class.getClassLoader());
        parcel.recycle();

        // The check is that the nested button list survives writing and reading, not only the
        // top-level fields.
        assertEquals("预订", copy.buttonList.get(0).buttonName);
    }

    @Test
    public void queryUrlRouteShowsTheCombinedResult() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Cities and date are passed as URL query parameters instead of QueryPlaceBean extras, and
        // the same two-card result is expected.
        com.qualerel.urlroute.Router.urlRoute("tcgo://trade/tradeQueryResult?from_station=苏州&to_station=上海&query_date=2027-01-05").start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        TradeQueryResultActivity activity = Robolectric.buildActivity(TradeQueryResultActivity.class, next).setup().get();
        final LinearLayoutCompat journey = (LinearLayoutCompat) activity.findViewById(R.id.list_journey);
        waitFor(() -> journey.getChildCount() == 2);
        assertEquals("上海站", ((TextView) journey.getChildAt(1).findViewById(R.id.text_address_end)).getText().toString());
    }

    @Test
    public void scheduleAndStationDialogsListFromTheGatewayAndShowANetworkError() throws Exception {
        Intent query = new Intent().putExtra("depart_city", "苏州").putExtra("arrive_city", "上海").putExtra("query_date", "2027-01-05");
        final TradeTrainScheduleActivity schedule = Robolectric.buildActivity(TradeTrainScheduleActivity.class, query).setup().get();
        waitFor(() -> schedule.lv_schedule.getAdapter().getItemCount() == 2); // the class filter + one train
        // The assert repeats the wait condition, so a timeout and a wrong count give the same
        // failure message.
        assertEquals(2, schedule.lv_schedule.getAdapter().getItemCount());

        final TradeTrainSelectStationActivity stations = Robolectric.buildActivity(TradeTrainSelectStationActivity.class, query).setup().get();
        waitFor(() -> stations.arrivalAdapter.getCount() == 2);
        // getView is called with a null convertView and the grid as parent, and the item at index
        // 1 is clicked before submit; that is the arrival station expected in the result.
        stations.arrivalAdapter.getView(1, null, stations.arrival_site_gv).findViewById(R.id.filter_item_tv).performClick();
        stations.submitButton.performClick();
        assertEquals("上海南站", shadowOf(stations).getResultIntent().getStringExtra("to_station"));

        // With the server stopped, a freshly opened schedule screen cannot load. It must show its
        // error layout and hide the progress bar. tearDown calls stop again.
        server.stop();
        final TradeTrainScheduleActivity offline = Robolectric.buildActivity(TradeTrainScheduleActivity.class, query).setup().get();
        waitFor(() -> offline.mErrorLayout.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.GONE, offline.mProgressBar.getVisibility());
    }

    @Test
    public void stationIsPickedAndEmptySearchShowsNothingFound() throws Exception {
        // A depart city is stored first because the from_station list is expected to fill with two
        // items from it.
        CityPrefs.getInstance(RuntimeEnvironment.getApplication()).setDepartCityName("苏州");
        Intent intent = new Intent().putExtra("flag", "from_station");
        final TradeAddressListActivity activity = Robolectric.buildActivity(TradeAddressListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_located_addresses);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        ((EditText) activity.findViewById(R.id.edit_address_input)).setText("无此地址");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.trade_address_not_found), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount()); // the header only

        ((EditText) activity.findViewById(R.id.edit_address_input)).setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 480x800 before child 1 can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked row is handed back as a QueryPlaceBean under "data", with RESULT_OK set.
        QueryPlaceBean picked = shadowOf(activity).getResultIntent().getParcelableExtra("data");
        assertEquals("苏州站", picked.stationName);
    }

    @Test
    public void payNoticesAreListed() throws Exception {
        final TradePayNoticeActivity activity = Robolectric.buildActivity(TradePayNoticeActivity.class, new Intent()).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.gv_notices);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void tradeCityPickIsReturned() {
        TradeCityListActivity activity = Robolectric.buildActivity(TradeCityListActivity.class, new Intent()).setup().get();
        HotelCity city = new HotelCity("321", "k1", "苏州", "苏州", "suzhou", "1", "sz", 1, 0L, false, null);
        // The chosen city is wrapped in HotelCityInfo. It must come back as the result extra, be
        // written to HotelPrefs under id "321", and head the history list.
        activity.onCitySelected(new GetStayInCityResBody.HotelCityInfo(city));

        assertEquals("苏州", shadowOf(activity).getResultIntent().getStringExtra("selectedCityName"));
        assertEquals("321", com.qualerel.go.project.hotel.report.HotelPrefs.getPrefs().getString("hotel_cityid", ""));
        assertEquals("苏州", activity.getHistoryCities().get(0).getCName());
    }

    @Test
    public void bookingCarriesTheChosenTrainAndCountsPassengers() throws Exception {
        Intent intent = new Intent().putExtra("from_station", place("苏州", "观前街")).putExtra("to_station", place("上海", "外滩"))
                .putExtra("query_date", "2027-01-05");
        final TradeQueryResultActivity result = Robolectric.buildActivity(TradeQueryResultActivity.class, intent).setup().get();
        final LinearLayoutCompat journey = (LinearLayoutCompat) result.findViewById(R.id.list_journey);
        waitFor(() -> journey.getChildCount() == 2);
        assertEquals(2, journey.getChildCount());
        com.qualerel.go.project.train.TrainTestSupport.login12306(); // the passengers come from the 12306 login; booking needs the member
        result.findViewById(R.id.button_book).performClick();
        // Idling the main looper lets the click start the order screen before the next Intent is
        // read.
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(result).getNextStartedActivity();
        TradePlaceOrderActivity order = Robolectric.buildActivity(TradePlaceOrderActivity.class, next).setup().get();
        assertEquals("G7001 苏州-上海", ((TextView) order.findViewById(R.id.train_start)).getText().toString());

        // Paying with no passengers chosen must only toast and start nothing.
        order.findViewById(R.id.text_pay).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择乘客", ShadowToast.getTextOfLatestToast());

        java.util.ArrayList<Passenger12306> passengers = new java.util.ArrayList<>();
        passengers.add(new Passenger12306());
        passengers.add(new Passenger12306());
        // Request code 16 delivers two passengers. The shown total must then read ¥79.0 for this
        // train and seat.
        order.onActivityResult(16, Activity.RESULT_OK, new Intent().putExtra("selected_adult", passengers));
        assertEquals("¥79.0", ((TextView) order.findViewById(R.id.text_total_price)).getText().toString());

        ((EditText) order.findViewById(R.id.text_phone)).setText("13800000000");
        // With passengers and a phone number set, pay goes to the order center, and the test
        // expects orderType "1" on that Intent.
        order.findViewById(R.id.text_pay).performClick();
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        Intent list = shadowOf(order).getNextStartedActivity();
        assertEquals(com.qualerel.go.module.ordercenter.OrderCenterActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("1", list.getStringExtra("orderType"));
    }
}
