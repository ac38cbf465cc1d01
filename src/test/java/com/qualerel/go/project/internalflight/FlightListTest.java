/*
 * Drives the flight list opened from ActivityJumper.openFlightList against a GatewayStubServer
 * whose default data holds three flights, two with airline code CA and one with MU. The list's
 * adapter is the view of the result: tests wait until it holds three items, then apply the filter
 * panel or the sort bar and read its count and order. Filter tests build the panel through
 * createPanel, click options found by their text, and can feed the panel a new list with
 * reloadWithout. Each call to the panel's setData re-runs the kept conditions against the new
 * flights.
 */
package com.qualerel.go.project.internalflight;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.helper.ActivityJumper;
import com.qualerel.go.project.internalflight.adapter.FlightListAdapter;
import com.qualerel.go.project.internalflight.entity.obj.FlightFilterObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoObject;
import com.qualerel.go.project.internalflight.entity.obj.FlightInfoSimpleListObject;
import com.qualerel.go.project.internalflight.widget.filter.FlightBaseFilterBar;
import com.qualerel.go.project.internalflight.widget.filter.FlightFilterContentView;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;

/**
 * The search form's query (ActivityJumper.openFlightList → FlightBridge.LIST) lists the stand-in's
 * flights for the two cities and the date, sorted by price, then by departure time.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightListTest {

    /**
     * Started before and stopped after every test; every list loads from its default data.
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
     * Reads the flight number at an adapter position; package-private for reuse.
     */
    static String flightNo(FlightListAdapter adapter, int position) {
        return ((FlightInfoSimpleListObject) adapter.getItem(position)).flightNo;
    }

    /**
     * Depth-first search for the first CheckedTextView whose text equals the given text; it
     * returns null when none matches, and callers click the result directly.
     */
    private static CheckedTextView option(View root, String text) {
        if (root instanceof CheckedTextView && text.equals(((CheckedTextView) root).getText().toString())) {
            return (CheckedTextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                CheckedTextView found = option(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * openFlightList only records a start on home; the list is then built from that recorded
     * intent.
     */
    private static FlightListActivity openList() throws Exception {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActivityJumper.openFlightList(home, "北京", "PEK", "上海", "SHA", "2030-05-01");
        return Robolectric.buildActivity(FlightListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /**
     * The filter keeps the flights that match every chosen condition: airline 国际航空 and a
     * 12:00-18:00 departure leave CA1519 only.
     */
    @Test
    public void filterIntersectsAirlineAndDepartureTime() throws Exception {
        FlightListActivity list = openList();
        FlightListAdapter adapter = (FlightListAdapter) ((RecyclerView) list.findViewById(R.id.rv_flight)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 3);
        FlightBaseFilterBar bar = list.findViewById(R.id.flight_filter_bar);
        // The panel is created directly from the filter bar, so its options and confirm button can
        // be clicked without opening it on screen.
        View filter = bar.createPanel(2);

        option(filter, "国际航空").performClick();
        filter.findViewById(R.id.btn_filter_confirm).performClick();
        // From three flights, the airline alone keeps the two CA flights.
        assertEquals(2, adapter.getItemCount());

        option(filter, "12:00-18:00").performClick();
        filter.findViewById(R.id.btn_filter_confirm).performClick();
        // Adding the 12:00-18:00 departure drops CA1501 (08:30) and keeps only CA1519 (13:15).
        assertEquals(1, adapter.getItemCount());
        assertEquals("CA1519", flightNo(adapter, 0));
    }

    /** A new list (another date) without the chosen airline's flights, as requestFlights hands it on. */
    private static void reloadWithout(FlightFilterContentView filter, String airline) {
        FlightInfoObject info = new FlightInfoObject();
        // Starts from the panel's unfiltered list, not from what the adapter shows, so earlier
        // filtering does not shrink the reload.
        for (FlightInfoSimpleListObject flight : filter.getOriginResourcesList()) {
            if (!airline.equals(flight.airCompanyCode)) {
                info.FlightInfoSimpleList.add(flight);
            }
        }
        // Handing the panel new data makes it apply the conditions kept from the last confirm to
        // these flights.
        filter.setData(new FlightFilterObject(info));
    }

    /** Airlines 东方航空 and 国际航空 kept on a list with no 东方航空 flight show the 国际航空 ones. */
    @Test
    public void keptAirlinesMissingTheFirstStillFilter() throws Exception {
        FlightListActivity list = openList();
        FlightListAdapter adapter = (FlightListAdapter) ((RecyclerView) list.findViewById(R.id.rv_flight)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 3);
        FlightFilterContentView filter = (FlightFilterContentView) ((FlightBaseFilterBar) list.findViewById(R.id.flight_filter_bar)).createPanel(2);
        option(filter, "东方航空").performClick();
        option(filter, "国际航空").performClick();
        filter.findViewById(R.id.btn_filter_confirm).performClick();
        // Removing MU leaves the two CA flights, and the kept CA condition still matches both.
        reloadWithout(filter, "MU");
        assertEquals(2, adapter.getItemCount());
    }

    /** A kept airline that the new list lacks matches no flight. */
    @Test
    public void keptAirlineMissingFromTheListMatchesNothing() throws Exception {
        FlightListActivity list = openList();
        FlightListAdapter adapter = (FlightListAdapter) ((RecyclerView) list.findViewById(R.id.rv_flight)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 3);
        FlightFilterContentView filter = (FlightFilterContentView) ((FlightBaseFilterBar) list.findViewById(R.id.flight_filter_bar)).createPanel(2);
        option(filter, "东方航空").performClick();
        filter.findViewById(R.id.btn_filter_confirm).performClick();
        // The MU airline alone matches the one MU flight.
        assertEquals(1, adapter.getItemCount());
        reloadWithout(filter, "MU");
        // After the reload no MU flight is left, and the kept condition matches none instead of
        // being dropped.
        assertEquals(0, adapter.getItemCount());
    }

    /** On a list with no nonstop flight (no nonstop switch), cancel keeps the applied airline on its own row. */
    @Test
    public void cancelKeepsTheAppliedAirlineWithoutTheNonstopSwitch() throws Exception {
        FlightListActivity list = openList();
        FlightListAdapter adapter = (FlightListAdapter) ((RecyclerView) list.findViewById(R.id.rv_flight)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 3);
        FlightFilterContentView filter = (FlightFilterContentView) ((FlightBaseFilterBar) list.findViewById(R.id.flight_filter_bar)).createPanel(2);
        for (FlightInfoSimpleListObject flight : filter.getOriginResourcesList()) {
            // Every flight gets one stop, so the reloaded list has no nonstop flight and the panel
            // shows no nonstop switch.
            flight.stopNum = 1;
        }
        reloadWithout(filter, "");
        option(filter, "国际航空").performClick();
        filter.findViewById(R.id.btn_filter_confirm).performClick();
        filter.findViewById(R.id.btn_filter_cancel).performClick();
        // Confirming again after cancel must still apply CA, giving its two flights.
        filter.findViewById(R.id.btn_filter_confirm).performClick();
        assertEquals(2, adapter.getItemCount());
    }

    /** The date strip above keeps its own height: the flights' rows are laid out on screen. */
    @Test
    public void flightRowsShowBelowTheDateStrip() throws Exception {
        FlightListActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_flight);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View root = list.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // All three rows get laid out within 1920 pixels; a date strip taking the whole height
        // would leave none.
        assertEquals(3, rv.getChildCount());
    }

    @Test
    public void queryListsFlightsSortedByPriceThenTime() throws Exception {
        BaseActivity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActivityJumper.openFlightList(home, "北京", "PEK", "上海", "SHA", "2030-05-01");
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(FlightListActivity.class.getName(), started.getComponent().getClassName());

        FlightListActivity list = Robolectric.buildActivity(FlightListActivity.class, started).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_flight);
        FlightListAdapter adapter = (FlightListAdapter) rv.getAdapter();
        // The flights arrive after the gateway replies, so the test waits for all three.
        waitFor(() -> adapter.getItemCount() == 3);
        assertEquals(3, adapter.getItemCount());
        // 默认按价格升序
        assertEquals("MU5101", flightNo(adapter, 0));
        assertEquals("CA1519", flightNo(adapter, 1));
        assertEquals("SHA", ((FlightInfoSimpleListObject) adapter.getItem(0)).arriveAirportCode);
        assertEquals("2030-05-01 21:00", ((FlightInfoSimpleListObject) adapter.getItem(0)).flyOffTime);

        // 时间排序：08:30, 13:15, 21:00
        FlightBaseFilterBar bar = list.findViewById(R.id.flight_filter_bar);
        ((android.view.ViewGroup) bar).getChildAt(1).performClick();
        assertEquals("CA1501", flightNo(adapter, 0));
        assertEquals("CA1519", flightNo(adapter, 1));
        assertEquals("MU5101", flightNo(adapter, 2));

        // 点击航班进入舱位选择
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        Intent cabin = shadowOf(list).getNextStartedActivity();
        assertEquals(FlightCabinSelectActivity.class.getName(), cabin.getComponent().getClassName());
        // After the time sort, row 0 is CA1501, and the cabin screen receives that flight.
        assertEquals("CA1501", ((FlightInfoSimpleListObject) cabin.getSerializableExtra("simpleListObject")).flightNo);
        assertEquals("上海", cabin.getStringExtra("arrivalCityName"));
        TextView title = list.findViewById(R.id.toolbar_title);
        // The toolbar title joins the departure and arrival city names from the query.
        assertEquals("北京 - 上海", title.getText().toString());
    }
}
