/*
 * Opens the station picker against the local gateway and waits until the city list has been
 * fetched and its request date recorded in the train cache. It then searches by pinyin and picks
 * the first result. The search only finds stations once the city table is loaded, which is why the
 * wait comes first. The chosen name comes back as selectedCityName in the result intent.
 */
package com.qualerel.go.project.train.ui.activity.support;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.go.project.train.utils.TrainCacheProvider;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The station picker loads gettraincitylist into the city table, finds a station by pinyin and returns its name.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainCityListActivityTest {

    private GatewayStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void searchByPinyinReturnsTheStation() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        // Built without an intent, so the picker runs with its default extras.
        final TrainCityListActivity activity = Robolectric.buildActivity(TrainCityListActivity.class).setup().get();
        // The trainCityReqDate key appears in the train cache only after the city list has been
        // stored.
        waitFor(() -> TrainCacheProvider.getTrainCache(activity).getString("trainCityReqDate", null) != null);

        ((EditText) activity.findViewById(R.id.et_city_search)).setText("shanghai");
        final ListView results = activity.findViewById(R.id.lv_city_search_result);
        // Results arrive after the typed text is searched, so the test polls for a non-empty
        // adapter.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // A null view is enough here because only the position reaches the item-click listener.
        results.performItemClick(null, 0, 0);

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The pinyin "shanghai" resolves to the station name 上海, returned under selectedCityName.
        assertEquals("上海", Shadows.shadowOf(activity).getResultIntent().getStringExtra("selectedCityName"));
    }
}
