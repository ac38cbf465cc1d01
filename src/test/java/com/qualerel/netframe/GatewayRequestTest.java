/*
 * Sends one app request end to end over HTTP and checks which callback of HotelRequestContext
 * receives the result. send starts a GatewayStubServer on a free port with a data directory and
 * points ClientConfig.baseUrl at it. It then builds a NetRequest for a HomePageInterface service
 * parsed as AppConfig, runs it through RequestManagerHolder and polls until the Result records a
 * callback. The data directory decides the outcome: the default data gives success, a written
 * header gives a business error, and an empty folder gives an HTTP error. Cancelling straight
 * after sending gives onCanceled.
 */
package com.qualerel.netframe;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.dao.interfaces.HomePageInterface;
import com.qualerel.go.entity.bean.AppConfig;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;

/**
 * The app's own gateway request (started by the Application's initializer) against the gateway
 * stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayRequestTest {

    /**
     * Started anew by each send call and stopped in stopServer after every test.
     */
    private GatewayStubServer server;

    /** Records which callback ran and with what. */
    static class Result implements HotelRequestContext {
        /**
         * Null until a callback runs; send polls on it to know the request has finished.
         */
        String outcome;
        JsonResponse response;
        ErrorInfo error;

        @Override
        public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
            outcome = "success";
            this.response = response;
        }

        @Override
        public void onBizError(JsonResponse response, RequestInfo requestInfo) {
            outcome = "bizError";
            this.response = response;
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            outcome = "error";
            error = errorInfo;
        }

        @Override
        public void onCanceled(CancelInfo cancelInfo) {
            outcome = "canceled";
        }
    }

    private Result send(File dataDir, HomePageInterface service, boolean cancel) throws Exception {
        // Port 0 lets the system pick a free port. getBaseUrl carries the chosen port, and
        // assigning it to the static ClientConfig.baseUrl sends the app's requests to this server.
        server = GatewayStubServer.start(0, dataDir);
        ClientConfig.baseUrl = server.getBaseUrl();
        // AppConfig.class is the type the response body is parsed into, which the success test
        // reads back through getPreParseResponseBody.
        NetRequest request = RequestFactory.create(new ServiceRequest(service), null, AppConfig.class);
        Result result = new Result();
        String key = RequestManagerHolder.getInstance().executeAsync(request, result);
        if (cancel) {
            // The cancel is issued before the loop below first idles the main looper; the test
            // then expects onCanceled, not a reply callback.
            RequestManagerHolder.getInstance().cancelRequest(key);
        }
        // Waits at most 500 rounds of 10 ms, about five seconds, idling the main looper each round
        // so that callbacks posted to it run. The loop stops as soon as any callback sets outcome;
        // on timeout it returns a Result whose outcome is still null.
        for (int i = 0; i < 500 && result.outcome == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void appConfigReachesOnSuccessParsed() throws Exception {
        Result result = send(GatewayStubServer.defaultDataDir(), HomePageInterface.GET_APP_CONFIG, false);

        assertEquals("success", result.outcome);
        // The body arrives already parsed as AppConfig; in the data of defaultDataDir its first
        // config entry is the login switch.
        AppConfig config = result.response.getPreParseResponseBody();
        assertEquals(AppConfig.KEY_LOGIN_SWITCH, config.configs.get(0).key);
    }

    @Test
    public void businessErrorCodeReachesOnBizError() throws Exception {
        File dir = Files.createTempDirectory("gateway").toFile();
        // The file named after the service holds a header with rspType 1 and rspCode 3001, which
        // the app must treat as a business error rather than as success.
        Files.write(new File(dir, "queryappconfig.json").toPath(),
                "{\"header\":{\"rspType\":\"1\",\"rspCode\":\"3001\",\"rspDesc\":\"x\"},\"body\":{}}"
                        .getBytes(StandardCharsets.UTF_8));

        Result result = send(dir, HomePageInterface.GET_APP_CONFIG, false);

        assertEquals("bizError", result.outcome);
        assertEquals("3001", result.response.getRspCode());
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        // the stand-in has no data for this service and answers 404
        Result result = send(Files.createTempDirectory("gateway").toFile(), HomePageInterface.GET_NOTICE, false);

        assertEquals("error", result.outcome);
        // The 404 reaches onError as error code -51.
        assertEquals(-51, result.error.getCode());
    }

    @Test
    public void cancelReachesOnCanceled() throws Exception {
        Result result = send(GatewayStubServer.defaultDataDir(), HomePageInterface.GET_APP_CONFIG, true);

        assertEquals("canceled", result.outcome);
    }
}
