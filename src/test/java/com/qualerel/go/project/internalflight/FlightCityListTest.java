/*
 * Loads the flight city picker against a GatewayStubServer, waits until the fetched airports are
 * stored in the city table, then searches by keyword and checks the result returned to the caller.
 * The server and the static base URL are reset for every test.
 */
package com.qualerel.go.project.internalflight;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.qualerel.go.project.train.TrainTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flight city picker (FlightBridge.CITY_SELECT) stores GetFlightAirportCity's airports in the
 * internal_flight_city table, finds one by keyword and hands back its name and airport code, the
 * two extras the home search form reads.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCityListTest {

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

    @Test
    public void pickedCityReturnsNameAndAirportCode() throws Exception {
        FlightCityListActivity activity = Robolectric.buildActivity(FlightCityListActivity.class,
                new Intent().putExtra("selectedCityName", "北京")).setup().get();
        // The airports are fetched and written asynchronously; the table reaching 3 rows is the
        // signal that the search has data.
        TrainTestSupport.waitFor(() -> DatabaseManager.getDaoSession().getInternalFlightCityDao().count() == 3);
        assertEquals(3, DatabaseManager.getDaoSession().getInternalFlightCityDao().count());

        ((EditText) activity.findViewById(R.id.et_city_search)).setText("shang");
        ListView results = activity.findViewById(R.id.lv_city_search_result);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);

        // A tap on the result finishes with RESULT_OK, carrying the city name and the airport code
        // the search form reads.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("上海", result.getStringExtra("selectedCityName"));
        assertEquals("SHA", result.getStringExtra("airportCode"));
    }
}
