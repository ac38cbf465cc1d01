package com.qualerel.urlroute;

import android.app.Activity;
import android.app.Application;

import com.qualerel.urlroute.annotation.RouteMeta;
import com.qualerel.urlroute.result.ResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@RouteMeta(project = "tcgo", module = "bridge")
public class RouterTest {

    @Before
    public void loadRules() {
        Router.initRouter(RuntimeEnvironment.getApplication(), RouterTest.class);
    }

    @Test
    public void aRouteWithoutRuleReportsInvalidRequest() {
        // A one-element array lets the anonymous callback write a result; 0 means onError never
        // ran.
        final int[] error = {0};
        Router.bundleRoute(new RouteConfig() {
            public String project() { return "common"; }
            public String module() { return "noSuchModule"; }
        }).callback(new ResultCallback() {
            public void onSuccess(Object result) { }
            public void onError(int errorType, String errorInfo) { error[0] = errorType; }
        }).start(RuntimeEnvironment.getApplication());
        assertEquals(-1, error[0]);
    }

    @Test
    public void aUrlReachesItsManualHandlerThroughBridgeXml() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Router.urlRoute("tcgo://common/close").start(activity);
        assertTrue(activity.isFinishing());
    }
}
