/*
 * Sends the app's gateway requests through RequestFactory and RequestManagerHolder to a
 * GatewayStubServer on a free local port, and records which HotelRequestContext callback runs.
 * send starts the server on a chosen data directory, so a test picks the reply by the files in it.
 * It then points ClientConfig.baseUrl at the server, executes asynchronously and polls the main
 * looper until an outcome is set. Other tests run the response handler directly to check the
 * server clock offset, or build an executor on the foreground NetClient to check its hostname
 * verifier.
 */
package com.qualerel.netframe;

import android.os.Handler;
import android.os.Looper;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.dao.interfaces.HomePageInterface;
import com.qualerel.go.entity.bean.AppConfig;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.gateway.CustomGatewayService;
import com.qualerel.netframe.wrapper.gateway.GatewayResponseHandler;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.utils.app.AppInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's own gateway request (started by the Application's initializer) against the gateway
 * stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayRequestTest {

    /**
     * Started by send or by the test itself; stopServer stops it after each test.
     */
    private GatewayStubServer server;

    /** Records which callback ran and with what. */
    static class Result implements HotelRequestContext {
        /**
         * Stays null until a callback runs, and send polls on it.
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

    /**
     * Starts a fresh server per call and rewrites the static base URL first, so the request is
     * built against it. executeAsync returns a key, which cancelRequest uses at once when cancel
     * is set. The loop then polls up to 500 times at 10 ms, running the main looper so the
     * callbacks posted there can fire; on timeout, outcome stays null.
     */
    private Result send(File dataDir, HomePageInterface service, boolean cancel) throws Exception {
        server = GatewayStubServer.start(0, dataDir);
        ClientConfig.baseUrl = server.getBaseUrl();
        NetRequest request = RequestFactory.create(new ServiceRequest(service), null, AppConfig.class);
        Result result = new Result();
        String key = RequestManagerHolder.getInstance().executeAsync(request, result);
        if (cancel) {
            RequestManagerHolder.getInstance().cancelRequest(key);
        }
        for (int i = 0; i < 500 && result.outcome == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return result;
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void appConfigReachesOnSuccessParsed() throws Exception {
        Result result = send(GatewayStubServer.defaultDataDir(), HomePageInterface.GET_APP_CONFIG, false);

        assertEquals("success", result.outcome);
        AppConfig config = result.response.getPreParseResponseBody();
        // The parsed body is available on the response, and its first config entry carries the
        // login switch key.
        assertEquals(AppConfig.KEY_LOGIN_SWITCH, config.configs.get(0).key);
    }

    @Test
    public void businessErrorCodeReachesOnBizError() throws Exception {
        File dir = Files.createTempDirectory("gateway").toFile();
        // The server answers this service from queryappconfig.json in the directory. A header with
        // rspType 1 and code 3001 reaches onBizError with that code.
        Files.write(new File(dir, "queryappconfig.json").toPath(),
                "{\"header\":{\"rspType\":\"1\",\"rspCode\":\"3001\",\"rspDesc\":\"x\"},\"body\":{}}"
                        .getBytes(StandardCharsets.UTF_8));

        Result result = send(dir, HomePageInterface.GET_APP_CONFIG, false);

        assertEquals("bizError", result.outcome);
        assertEquals("3001", result.response.getRspCode());
    }

    @Test
    public void rspTimeSetsTheServerClockOffset() throws Exception {
        // Two hours ahead of local time, so a working offset is far larger than the 2000 ms
        // tolerance.
        long serverTime = System.currentTimeMillis() + 2 * 3600 * 1000L;
        // rspTime is written in the yyyy-MM-dd HH:mm:ss pattern, at whole-second precision.
        String body = "{\"response\":{\"header\":{\"rspType\":\"0\",\"rspCode\":\"0000\",\"rspTime\":\""
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(serverTime)) + "\"},\"body\":{}}}";
        NetRequest request = RequestFactory.create(new ServiceRequest(HomePageInterface.GET_APP_CONFIG), null, AppConfig.class);
        try {
            // The handler runs directly, with a null callback and a main-looper Handler. Reading
            // rspTime sets AppInfo's time delta, so getCurrentTime lands within 2000 ms of
            // serverTime.
            new GatewayResponseHandler(request, null, new Handler(Looper.getMainLooper()))
                    .handleResponse(new RealResponse.Builder().response(new RealResponseBody(body)).build());
            assertEquals(serverTime, AppInfo.getInstance().getCurrentTime(), 2000);
        } finally {
            // The delta lives in the AppInfo singleton, so it is reset even on failure to keep
            // later tests on local time.
            AppInfo.getInstance().setTimeDelta(0);
        }
    }

    @Test
    public void serverErrorReachesOnError() throws Exception {
        // the stand-in has no data for this service and answers 404
        Result result = send(Files.createTempDirectory("gateway").toFile(), HomePageInterface.GET_NOTICE, false);

        assertEquals("error", result.outcome);
        assertEquals(-51, result.error.getCode());
    }

    /** A self-signed certificate for b.example. */
    private static final String B_EXAMPLE_CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBljCCATugAwIBAgIUCQJIyIyLOKSMT3LThZ0nBRTfNMYwCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJYi5leGFtcGxlMCAXDTI2MTIxNzA2NDAzOFoYDzIxMjYxMTIz\n"
            + "MDY0MDM4WjAUMRIwEAYDVQQDDAliLmV4YW1wbGUwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAATTxJn4vgl9qHWUDLLs2I4FYh+j+52jP0xpq6Z/ef9+I0UkfuE27GLl\n"
            + "vhgBlt+52O0HBJvS5lVUiX/b3UsLlAkwo2kwZzAdBgNVHQ4EFgQUQw+/t274xREk\n"
            + "uJGicGHIXfvuNnowHwYDVR0jBBgwFoAUQw+/t274xREkuJGicGHIXfvuNnowDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAUBgNVHREEDTALggliLmV4YW1wbGUwCgYIKoZIzj0EAwID\n"
            + "SQAwRgIhAMK9i7bu8huD+PGSInpQnEwTgpRENHG6D7lzHEANlhZLAiEA+VdQHHQT\n"
            + "LaWfprlRyC2SzBFeyKo4FBgyl3ms/exa5is=\n"
            + "-----END CERTIFICATE-----\n";

    @Test
    public void eachRequestsCertificateIsCheckedAgainstItsOwnHostHeader() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        // The foreground session's client is the one whose hostname verifier is checked at the
        // end.
        NetClient client = ChainContext.getSession(ChainContext.Type.FOREGROUND);
        RequestExecutor executor = RequestManagerHolder.create(client);
        String url = new ServiceRequest(HomePageInterface.GET_APP_CONFIG).getUrl();
        // Two requests with different host headers run through one executor, b.example last.
        for (String host : new String[]{"a.example", "b.example"}) {
            RealHeaders headers = new RealHeaders();
            headers.addHeader("host", host);
            executor.execute(RequestFactory.create(
                    new CustomGatewayService(url, "queryappconfig", CachePolicy.of(16), headers), null, AppConfig.class));
        }

        // Parses the PEM text above into an X.509 certificate.
        final Certificate cert = CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(B_EXAMPLE_CERT.getBytes(StandardCharsets.US_ASCII)));
        // The proxy answers every SSLSession method with the one-element certificate array, so
        // getPeerCertificates yields the b.example certificate.
        SSLSession session = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SSLSession.class}, (proxy, method, args) -> new Certificate[]{cert});
        assertTrue(client.getHttpTask().getHostnameVerifier().verify("127.0.0.1", session));
    }

    @Test
    public void cancelReachesOnCanceled() throws Exception {
        // The request is cancelled right after executeAsync, and only onCanceled runs.
        Result result = send(GatewayStubServer.defaultDataDir(), HomePageInterface.GET_APP_CONFIG, true);

        assertEquals("canceled", result.outcome);
    }
}
