/*
 * Drives the singleton HandlerLocationManager through one-shot locate requests against a
 * GatewayStubServer, and collects every message its handler receives into a list. The test sets no
 * amap.location.* system properties before the first request and expects message 2 with a
 * FailInfo. It then sets a position and city through those properties and expects message 1 with a
 * PlaceInfo from the next request. waitFor polls the list until it reaches a given size, and
 * tearDown stops the server and clears the properties.
 */
package com.qualerel.go.module.location;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.location.FailInfo;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The one-shot locate the trip detail and the train form use: message 2 with the failure when the
 * device has no position, message 1 with the resolved place once it has one.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerLocationManagerTest {

    private GatewayStubServer server;

    @After
    public void tearDown() {
        server.stop();
        // System properties persist across tests in the same JVM, so the position set by the first
        // test is removed here; the second test expects the failure message with no position set.
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.longitude");
        System.clearProperty("amap.location.country");
        System.clearProperty("amap.location.city");
    }

    @Test
    public void oneShotLocateReportsTheFailureThenTheCity() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        final List<Message> messages = new ArrayList<>();
        // The handler is bound to the main looper, so its messages are delivered only when waitFor
        // idles that looper.
        HandlerLocationManager.getInstance().setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The Looper recycles a message once handleMessage returns, so a copy is kept
                // rather than msg itself.
                messages.add(Message.obtain(msg));
            }
        });

        HandlerLocationManager.getInstance().requestOnceLocation();
        waitFor(messages, 1);
        // No position properties are set yet, so the first request must come back as message 2,
        // and its obj must be a FailInfo of type 4.
        assertEquals(2, messages.get(0).what);
        assertEquals(4, ((FailInfo) messages.get(0).obj).getType());

        System.setProperty("amap.location.latitude", "31.23");
        System.setProperty("amap.location.longitude", "121.47");
        System.setProperty("amap.location.country", "");
        System.setProperty("amap.location.city", "测试市");
        // The second request uses the same handler, so its message lands at index 1, after the
        // earlier failure.
        HandlerLocationManager.getInstance().requestOnceLocation();
        waitFor(messages, 2);
        assertEquals(1, messages.get(1).what);
        assertEquals("测试市", ((PlaceInfo) messages.get(1).obj).getCityName());
    }

    @Test
    public void oneShotLocateAfterTheTrainFormStoppedLocatingStillReportsToTheHandler() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        final List<Message> messages = new ArrayList<>();
        HandlerLocationManager.getInstance().setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(Message.obtain(msg));
            }
        });

        // stopLocation is called first to check that a later one-shot request still reaches the
        // handler; with no position set, that request reports the failure message.
        HandlerLocationManager.getInstance().stopLocation();
        HandlerLocationManager.getInstance().requestOnceLocation();
        waitFor(messages, 1);
        assertEquals(2, messages.get(0).what);
    }

    /**
     * Polls up to 3000 rounds of a 10 ms sleep plus a main-looper idle, about 30 seconds. It
     * returns silently on timeout, so a missing message shows up as an IndexOutOfBoundsException
     * from the caller's messages.get rather than as an assertion.
     */
    private static void waitFor(List<Message> messages, int count) throws InterruptedException {
        for (int i = 0; i < 3000 && messages.size() < count; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
