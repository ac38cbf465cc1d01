package com.qualerel.go.module.webapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.qualerel.go.R;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.go.module.webapp.core.jsinterface.WebappUtils;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePaths;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 container from the app's start: web routes open WebViewActivity on pages served on
 * 127.0.0.1, the JS bridge objects hand calls to their plugins and answer through ntvCB, and an
 * offline package is checked, downloaded, unpacked and loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class WebappTest {

    private GatewayStubServer gateway;
    private HttpServer files;
    private String filesUrl;

    @Before
    public void setUp() throws Exception {
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = exchange.getRequestURI().getPath().endsWith(".zip")
                        ? zip("index.html", "<html><title>offline</title></html>")
                        : "<html><title>h5</title></html>".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        files.start();
        filesUrl = "http://127.0.0.1:" + files.getAddress().getPort();
        // the shipped gateway data, with the package host pointing at the file server above
        File data = Files.createTempDirectory("gateway").toFile();
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Files.write(new File(data, f.getName()).toPath(), text.replace("${stubBaseUrl}", filesUrl).getBytes(StandardCharsets.UTF_8));
        }
        gateway = GatewayStubServer.start(0, data);
        AppConfig2.baseUrl = gateway.getBaseUrl();
    }

    @After
    public void tearDown() {
        gateway.stop();
        files.stop(0);
    }

    private static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        out.putNextEntry(new ZipEntry(name));
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
        return bytes.toByteArray();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Routes from a plain host screen and opens the screen the route starts. */
    private WebViewActivity route(Activity host, Runnable start) {
        start.run();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }

    /** The last ntvCB the page received, decoded. */
    private static String lastCallback(WebView webView) throws Exception {
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(String.valueOf(js), js != null && js.contains("_tc_bridge_public.ntvCB"));
        return URLDecoder.decode(js.substring(js.indexOf("ntvCB(\"") + 7, js.lastIndexOf("\")")), "UTF-8");
    }

    @Test
    public void webMainRouteOpensLocalPageAndGetDataReachesGateway() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String url = filesUrl + "/h5/index.html?tcwvcwl=1"; // tcwvcwl: a page the bridge may serve outside the whitelist
        WebViewActivity activity = route(host, () -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            Router.bundleRoute(WebBridge.MAIN).putBundle(bundle).start(host);
        });
        final WebView webView = (WebView) activity.findViewById(R.id.web);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // window._tc_ntv_util.get_data(json): the page names the gateway service
        WebappUtils util = (WebappUtils) shadowOf(webView).getJavascriptInterface("_tc_ntv_util");
        util.get_data("{\"CBPluginName\":\"utils\",\"CBTagName\":\"dataTag\",\"param\":{\"tagname\":\"t1\","
                + "\"servicename\":\"getcityweather\",\"requrl\":\"" + gateway.getBaseUrl() + "/foundation/foundationHandler.ashx\","
                + "\"reqBodyObj\":{\"cityId\":\"321\"}}}");
        waitFor(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("dataTag"));
        String cb = lastCallback(webView);
        assertTrue(cb, cb.contains("\"tagname\":\"dataTag\"") && cb.contains("weekCityWeatherList"));
    }

    @Test
    public void hyRouteDownloadsUnpacksAndLoadsOfflinePackage() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity activity = route(host, () ->
                Router.urlRoute("tcgo://web/hy?id=3001&route=index.html&mode=file").start(host));
        final WebView webView = (WebView) activity.findViewById(R.id.web);
        final File page = new File(PackagePaths.getRootDir(activity), "3001/index.html");
        waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("file://"));
        assertTrue(page.isFile());
        assertEquals("file://" + page.getPath(), shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void uploadPhotoHandsOnToPickerAndCallsBackWithPhotos() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", filesUrl + "/h5/p.html?tcwvcwl=1"))
                .setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web);
        WebappUtils util = (WebappUtils) shadowOf(webView).getJavascriptInterface("_tc_ntv_util");
        util.upload_photo("{\"CBPluginName\":\"utils\",\"CBTagName\":\"photoTag\",\"param\":{\"imgCount\":\"3\",\"uploadType\":\"2\"}}");
        ShadowLooper.idleMainLooper();

        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeishequPhotoUploadActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("imgCount", 0));
        ArrayList<String> photos = new ArrayList<>();
        photos.add("/sdcard/a.jpg");
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPicList", photos));
        ShadowLooper.idleMainLooper();
        String cb = lastCallback(webView);
        assertTrue(cb, cb.contains("photoTag") && cb.contains("/sdcard/a.jpg"));
    }
}
