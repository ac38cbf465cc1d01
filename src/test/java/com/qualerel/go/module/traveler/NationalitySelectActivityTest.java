/*
 * Starts NationalitySelectActivity under Robolectric with a current nationality, waits for its
 * list adapter, taps one row, and checks that the activity finishes with RESULT_OK and the tapped
 * name under "selectNationality". Before each test, ClientConfig.baseUrl is pointed at a freshly
 * started GatewayStubServer, so the country list comes from that server's default data directory.
 */
package com.qualerel.go.module.traveler;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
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
 * The nationality picker lists getcountrylist by first letter and returns the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class NationalitySelectActivityTest {

    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port. The real port is known only after start,
        // which is why baseUrl is read back from getBaseUrl() here and not fixed.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        // The server is stopped after every test, so each test gets its own port and fresh data.
        server.stop();
    }

    @Test
    public void tappedNationalityIsReturned() throws Exception {
        Intent intent = new Intent().putExtra("nationality", "中国");
        final NationalitySelectActivity activity = Robolectric.buildActivity(NationalitySelectActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lv_nationality);
        // The test treats a non-null adapter as the sign that the country list has loaded; a click
        // before that has no rows to hit.
        TrainTestSupport.waitFor(() -> list.getAdapter() != null);

        // Rows: A, 澳大利亚, F, 法国, ... — position 3 is 法国.
        list.performItemClick(null, 3, 3);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The name comes back under "selectNationality", not under "nationality", the key the
        // screen was opened with.
        assertEquals("法国", shadowOf(activity).getResultIntent().getStringExtra("selectNationality"));
    }
}
