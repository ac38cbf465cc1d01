/*
 * Before each test, starts a GatewayStubServer and sets a fixed position in amap.location system
 * properties; after each test, it clears them. The test first checks through reflection that
 * TrackManager's static listener is a TrackConfigProvider, which application start-up set. It then
 * asks LocationManager for a location with a callback that keeps only the success value, and polls
 * until that value arrives. Finally it checks the city the gateway resolved and the PlaceInfo
 * written under the lbsCache key.
 */
package com.qualerel.go.module.location;

import com.qualerel.cache.CacheManager;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.initializer.app.track.TrackConfigProvider;
import com.qualerel.go.module.location.entity.PlaceInfo;
import com.qualerel.location.FailInfo;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.track.TrackManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app start sets the track listener and initializes LocationManager; a request is answered by
 * the AMap stand-in's position (system properties), resolved to a city by gettcpositiondata and
 * written to the location cache.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {

    private GatewayStubServer server;

    @Before
    public void setUp() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        // The cached latitude 31.23 is read back at the end and compared within 0.01.
        System.setProperty("amap.location.latitude", "31.23");
        System.setProperty("amap.location.longitude", "121.47");
        System.setProperty("amap.location.country", "");
        System.setProperty("amap.location.city", "测试市");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("amap.location.latitude");
        System.clearProperty("amap.location.longitude");
        System.clearProperty("amap.location.country");
        System.clearProperty("amap.location.city");
    }

    @Test
    public void startSetsTrackListenerAndLocationIsResolvedIntoTheCache() throws Exception {
        // listener is private and static, so it is read through reflection with a null instance;
        // this breaks if the field is renamed.
        Field listener = TrackManager.class.getDeclaredField("listener");
        listener.setAccessible(true);
        // No test code sets the listener, so its value comes from the application's start-up under
        // Robolectric.
        assertTrue(listener.get(null) instanceof TrackConfigProvider);

        // A one-element array lets the anonymous callback store its result, because a local
        // captured there must be effectively final.
        final PlaceInfo[] result = new PlaceInfo[1];
        LocationManager.getInstance().requestWithCallback(new LocationCallback() {
            @Override
            public void onSuccess(PlaceInfo placeInfo) {
                result[0] = placeInfo;
            }

            // Failures and timeouts are ignored. In that case result stays null, the poll runs its
            // full 30 seconds, and getCityId then throws a NullPointerException.
            @Override
            public void onFail(FailInfo failInfo) {
            }

            @Override
            public void onTimeOut() {
            }
        });
        for (int i = 0; i < 3000 && result[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        // Only the city name is also set in the properties, so the id 321 can only come from the
        // gateway's answer.
        assertEquals("321", result[0].getCityId());
        assertEquals("测试市", result[0].getCityName());
        // The cache is read with the same key and type, lbsCache and PlaceInfo, which shows the
        // success path also wrote the place there.
        PlaceInfo cached = CacheManager.with(RuntimeEnvironment.getApplication()).useDefault()
                .setKey("lbsCache").read(PlaceInfo.class);
        assertEquals("测试市", cached.getCityName());
        assertEquals(31.23, cached.getLocationInfo().getLatitude(), 0.01);
    }
}
