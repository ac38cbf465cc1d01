/*
 * Drives LocationEngine with the position held in the amap.location.* system properties, which
 * AMapLocationClient reads as the device position. locate() builds an engine with the default
 * option, stores whichever listener callback runs in received or failed, starts it, and runs the
 * main looper. One test sets a Suzhou position and checks the GCJ-02 result and its GPS point. The
 * other sets nothing and expects failure type 4.
 */
package com.qualerel.location;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationEngineTest {
    private LocationInfo received;
    private FailInfo failed;

    /**
     * Clears the position after each test so that a later test, such as the failure one, never
     * sees coordinates set by an earlier test.
     */
    @After
    public void clearPosition() {
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.longitude");
        System.clearProperty("amap.location.city");
    }

    private void locate() {
        Application app = RuntimeEnvironment.getApplication();
        LocationEngine engine = LocationEngine.createEngine(app, LocationOption.createDefaultOption().setProductName("test"));
        engine.registerListener(new LocationEngine.LocationListener() {
            @Override
            public void onReceiveLocation(LocationInfo locationInfo) {
                received = locationInfo;
            }

            @Override
            public void onLocationFail(FailInfo failInfo) {
                failed = failInfo;
            }
        });
        engine.startLocation();
        // Running the main looper's queued tasks delivers the report that startLocation posted, so
        // a callback has run before locate returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aChinesePositionIsGcj02WithAShiftedGpsPoint() {
        System.setProperty("amap.location.latitude", "31.2990");
        System.setProperty("amap.location.longitude", "120.5853");
        System.setProperty("amap.location.city", "苏州市");

        locate();

        assertEquals("苏州市", received.getLocality());
        assertEquals(CoordType.GCJ02, received.getCoordType());
        assertEquals(31.2990, received.getLatitude(), 1e-9);
        // The GPS latitude must differ from the GCJ-02 latitude by more than 1e-4 yet stay within
        // 0.01, so the converted point is shifted, but only slightly.
        assertNotEquals(31.2990, received.getGpsLatitude(), 1e-4);
        assertEquals(31.2990, received.getGpsLatitude(), 0.01);
    }

    @Test
    public void noPositionIsReportedAsFailType4() {
        locate();

        assertEquals(4, failed.getType());
    }
}
