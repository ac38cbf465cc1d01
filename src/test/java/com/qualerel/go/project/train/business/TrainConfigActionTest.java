/*
 * Checks the two train config routes through Router against the stub gateway. The route
 * REQUEST_TRAIN_CONFIG fetches the config asynchronously and stores the pre-sale days in
 * UserPrefs, so the test polls until the stored value changes. GET_TRAIN_CONFIG then reads the
 * stored value back through a ResultCallback.
 */
package com.qualerel.go.project.train.business;

import android.app.Activity;

import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;
import com.qualerel.urlroute.result.ResultCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The train config routes: requestTrainConfig stores the pre-sale days the gateway answers,
 * getTrainConfig hands them to the home search form.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainConfigActionTest {

    /**
     * Started inside the test and stopped in stop after it.
     */
    private GatewayStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void preSaleDaysFromTheGatewayReachTheSearchForm() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The stored value is 60 before any config request.
        assertEquals(60, UserPrefs.getPreSaleDays());

        Router.bundleRoute(TrainBridge.REQUEST_TRAIN_CONFIG).start(host);
        // The request is asynchronous; the stored days change from 60 to the gateway's 30.
        waitFor(() -> UserPrefs.getPreSaleDays() == 30);

        // A one-element array lets the anonymous callback write a result the test can read.
        final Object[] answer = new Object[1];
        Router.bundleRoute(TrainBridge.GET_TRAIN_CONFIG).callback(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                answer[0] = result;
            }

            @Override
            public void onError(int errorType, String errorInfo) {
            }
        }).start(host);
        // Checked right after start without waiting, so the test relies on the route calling back
        // before start returns.
        assertEquals(30, answer[0]);
    }
}
