package com.qualerel.go.module.webapp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.config.urlbridge.WebBridge;
import com.qualerel.go.launcher.ui.activity.LoginRegisterActivity;
import com.qualerel.go.launcher.ui.fragment.WebFragment;
import com.qualerel.go.module.calendar.view.CalendarCellView;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;
import com.qualerel.go.module.map.TcMapActivity;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.traveler.TravelerListActivity;
import com.qualerel.go.module.traveler.entity.obj.SelectTraveler;
import com.qualerel.go.module.webapp.activity.invoice.WebappInvoiceActivity;
import com.qualerel.go.module.webapp.activity.pay.WebappPlatformPaymentActivity;
import com.qualerel.go.module.webapp.activity.calendar.WebappCalendarActivity;
import com.qualerel.go.module.webapp.activity.city.WebappCitySelectActivity;
import com.qualerel.go.module.webapp.core.jsinterface.WebappDateTime;
import com.qualerel.go.module.webapp.core.jsinterface.WebappMap;
import com.qualerel.go.module.webapp.core.jsinterface.WebappNavBar;
import com.qualerel.go.module.webapp.core.jsinterface.WebappPay;
import com.qualerel.go.module.webapp.core.jsinterface.WebappProject;
import com.qualerel.go.module.webapp.core.jsinterface.WebappUser;
import com.qualerel.go.module.webapp.core.jsinterface.WebappUtils;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePaths;
import com.qualerel.go.module.webapp.core.utils.pkg.PackagePreloader;
import com.qualerel.go.project.train.TrainTestSupport;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.date.CalendarUtils;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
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
                // Paths ending in .zip get an offline package holding one index.html. Every other
                // path gets the same small page, so any page name a test loads exists.
                byte[] body = exchange.getRequestURI().getPath().endsWith(".zip")
                        ? zip("index.html", "<html><title>offline</title></html>")
                        : "<html><title>h5</title></html>".getBytes(StandardCharsets.UTF_8);
                // The length is known before writing, so it is sent as a fixed Content-Length.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        files.start();
        // The port is read only after start, because binding to port 0 picks it then.
        filesUrl = "http://127.0.0.1:" + files.getAddress().getPort();
        // the shipped gateway data, with the package host pointing at the file server above
        File data = Files.createTempDirectory("gateway").toFile();
        // Every shipped data file is copied with ${stubBaseUrl} replaced by filesUrl, so package
        // URLs in the gateway's answers lead to the file server. The shipped folder itself is
        // never written.
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Files.write(new File(data, f.getName()).toPath(), text.replace("${stubBaseUrl}", filesUrl).getBytes(StandardCharsets.UTF_8));
        }
        gateway = GatewayStubServer.start(0, data);
        // All client requests made through ClientConfig go to this gateway from here on.
        ClientConfig.baseUrl = gateway.getBaseUrl();
    }

    @After
    public void tearDown() {
        gateway.stop();
        files.stop(0);
    }

    /**
     * Builds a one-entry zip in memory. close() finishes the entry and writes the zip's central
     * directory, so the bytes are complete only after it.
     */
    private static byte[] zip(String name, String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream out = new ZipOutputStream(bytes);
        out.putNextEntry(new ZipEntry(name));
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
        return bytes.toByteArray();
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper between
     * checks so callbacks posted by background work can run. It returns silently on timeout, so
     * each caller asserts the outcome afterwards.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Routes from a plain host screen and opens the screen the route starts. */
    private WebViewActivity route(Activity host, Runnable start) {
        // The route must start exactly WebViewActivity from the host. Robolectric only records the
        // start, so the recorded intent is used here to build and set up the real activity.
        start.run();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
    }

    /** The last ntvCB the page received, decoded. */
    private static String lastCallback(WebView webView) throws Exception {
        // The script has the form ..._tc_bridge_public.ntvCB("<encoded>"). The payload starts 7
        // characters after ntvCB(", the length of that prefix, and ends at the last "). It is then
        // URL-decoded: for example ntvCB("%7B%22a%22%3A1%7D") yields {"a":1}.
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(String.valueOf(js), js != null && js.contains("_tc_bridge_public.ntvCB"));
        return URLDecoder.decode(js.substring(js.indexOf("ntvCB(\"") + 7, js.lastIndexOf("\")")), "UTF-8");
    }

    /** The calendar cell of the given day (yyyy-MM-dd) in a month view. */
    private static TextView cellOf(View root, String day) {
        // A cell matches only if it is a CalendarCellView tagged with a MonthCellDescriptor that
        // is in the current month and whose date, formatted by CalendarUtils, equals day. Cells
        // belonging to other months are skipped.
        if (root instanceof CalendarCellView && root.getTag() instanceof MonthCellDescriptor
                && ((MonthCellDescriptor) root.getTag()).isCurrentMonth()
                && day.equals(CalendarUtils.formatDate(((MonthCellDescriptor) root.getTag()).getDate()))) {
            return (TextView) root;
        }
        // Otherwise the children are searched depth-first. The first match is returned, or null
        // when the subtree has none.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = cellOf(((ViewGroup) root).getChildAt(i), day);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void webMainRouteOpensLocalPageAndGetDataReachesGateway() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final String url = filesUrl + "/h5/index.html?tcwvcwl=1"; // tcwvcwl: a page the bridge may serve outside the whitelist
        WebViewActivity activity = route(host, () -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // The URL goes into a bundle under "url", and WebBridge.MAIN is started from the host;
            // route() then opens the intent the host recorded.
            Router.bundleRoute(WebBridge.MAIN).putBundle(bundle).start(host);
        });
        final WebView webView = (WebView) activity.findViewById(R.id.web);
        // The routed URL is loaded unchanged, query included.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // window._tc_ntv_util.get_data(json): the page names the gateway service
        WebappUtils util = (WebappUtils) shadowOf(webView).getJavascriptInterface("_tc_ntv_util");
        // The JSON is shaped like the page's call. CBTagName comes back as "tagname" in the
        // callback, here dataTag rather than the param's t1, which lets the page match the answer.
        // The param names the gateway service, its URL and the request body.
        util.get_data("{\"CBPluginName\":\"utils\",\"CBTagName\":\"dataTag\",\"param\":{\"tagname\":\"t1\","
                + "\"servicename\":\"getcityweather\",\"requrl\":\"" + gateway.getBaseUrl() + "/foundation/foundationHandler.ashx\","
                + "\"reqBodyObj\":{\"cityId\":\"321\"}}}");
        // get_data answers only after its HTTP round trip, so the test polls until the evaluated
        // script mentions the tag.
        waitFor(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("dataTag"));
        String cb = lastCallback(webView);
        // weekCityWeatherList belongs to the gateway's getcityweather data, which shows the reply
        // body reached the page.
        assertTrue(cb, cb.contains("\"tagname\":\"dataTag\"") && cb.contains("weekCityWeatherList"));
    }

    @Test
    public void hyRouteDownloadsUnpacksAndLoadsOfflinePackage() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity activity = route(host, () ->
                Router.urlRoute("tcgo://web/hy?id=3001&route=index.html&mode=file").start(host));
        final WebView webView = (WebView) activity.findViewById(R.id.web);
        // The package is unpacked under PackagePaths' root, in a folder named after its id, so
        // index.html lands at 3001/index.html.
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
        // imgCount arrives as the string "3" and must reach the picker as the int extra 3.
        util.upload_photo("{\"CBPluginName\":\"utils\",\"CBTagName\":\"photoTag\",\"param\":{\"imgCount\":\"3\",\"uploadType\":\"2\"}}");
        ShadowLooper.idleMainLooper();

        Intent picker = shadowOf(activity).getNextStartedActivity();
        // upload_photo starts the photo picker rather than answering the page at once.
        assertEquals(WeishequPhotoUploadActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(3, picker.getIntExtra("imgCount", 0));
        ArrayList<String> photos = new ArrayList<>();
        photos.add("/sdcard/a.jpg");
        // receiveResult delivers the picker's answer to the activity as if the picker had
        // finished; selectPicList is the key the photo paths are read from.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectPicList", photos));
        ShadowLooper.idleMainLooper();
        String cb = lastCallback(webView);
        assertTrue(cb, cb.contains("photoTag") && cb.contains("/sdcard/a.jpg"));
    }

    /** Each bridge object hands its call to the plugin, which answers through ntvCB or opens its screen. */
    @Test
    public void bridgePluginsAnswerCallsAsThePageMakesThem() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", filesUrl + "/h5/q.html?tcwvcwl=1"))
                .setup().get();
        final WebView webView = (WebView) activity.findViewById(R.id.web);
        WebappUtils util = (WebappUtils) shadowOf(webView).getJavascriptInterface("_tc_ntv_util");

        // _tc_ntv_bar.set_navbar: the first center tag is the title, unescaped
        ((WebappNavBar) shadowOf(webView).getJavascriptInterface("_tc_ntv_bar")).set_navbar(
                "{\"CBPluginName\":\"navbar\",\"CBTagName\":\"barTag\",\"param\":{\"center\":[{\"value\":\"酒店&amp;机票\"}]}}");
        ShadowLooper.idleMainLooper();
        assertEquals("酒店&机票", String.valueOf(activity.getActionBarTitle()));

        // One looper idle is enough for this answer. Only the networkType key is checked, not its
        // value.
        util.get_network_type("{\"CBPluginName\":\"utils\",\"CBTagName\":\"netTag\",\"param\":{}}");
        ShadowLooper.idleMainLooper();
        String cb = lastCallback(webView);
        assertTrue(cb, cb.contains("netTag") && cb.contains("networkType"));

        ((WebappUser) shadowOf(webView).getJavascriptInterface("_tc_ntv_user")).get_device_info(
                "{\"CBPluginName\":\"user\",\"CBTagName\":\"devTag\",\"param\":{}}");
        ShadowLooper.idleMainLooper();
        cb = lastCallback(webView);
        // The device answer must include both deviceInfo and appVersionType.
        assertTrue(cb, cb.contains("devTag") && cb.contains("deviceInfo") && cb.contains("appVersionType"));

        // select_city: the city screen opens and its result goes back to the page
        ((WebappMap) shadowOf(webView).getJavascriptInterface("_tc_ntv_map")).select_city(
                "{\"CBPluginName\":\"map\",\"CBTagName\":\"cityTag\",\"param\":{\"cityConfig\":[{}]}}");
        ShadowLooper.idleMainLooper();
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebappCitySelectActivity.class.getName(), city.getComponent().getClassName());
        HashMap<String, Object> picked = new HashMap<>();
        picked.put("cityName", "苏州");
        // The picked city travels as a HashMap under resultInfo, and its cityName must reach the
        // page.
        shadowOf(activity).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("resultInfo", picked));
        ShadowLooper.idleMainLooper();
        cb = lastCallback(webView);
        assertTrue(cb, cb.contains("cityTag") && cb.contains("苏州"));

        // pick_common_calendar: the calendar shows the page's prices (priceConf.match names the fields), the picked day goes back with its price
        String today = CalendarUtils.formatDate(new java.util.Date());
        ((WebappDateTime) shadowOf(webView).getJavascriptInterface("_tc_ntv_datetime")).pick_common_calendar(
                "{\"CBPluginName\":\"datetime\",\"CBTagName\":\"dateTag\",\"param\":{\"title\":\"t\",\"startDate\":\"" + today + "\","
                + "\"priceConf\":{\"match\":{\"date\":\"day\",\"price\":\"amount\"},\"priceList\":[{\"day\":\"" + today + "\",\"amount\":199}]}}}");
        ShadowLooper.idleMainLooper();
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebappCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        calendar.writeToParcel(Parcel.obtain(), 0); // a start crosses processes: the extras must parcel
        WebappCalendarActivity picker = Robolectric.buildActivity(WebappCalendarActivity.class, calendar).setup().get();
        // The calendar's content view is a ListView of months. The first month is expected to hold
        // startDate, today, as a current-month cell.
        ListView months = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // getView(0) builds that first month's view directly from the adapter, without waiting for
        // layout.
        TextView cell = cellOf(months.getAdapter().getView(0, null, months), today);
        assertTrue(String.valueOf(cell.getText()), cell.getText().toString().contains("¥199"));
        // Clicking the priced cell sets the calendar's result, which is read back from its shadow.
        cell.performClick();
        // The calendar's own result code and intent are handed back, so the page gets exactly what
        // the calendar returned.
        shadowOf(activity).receiveResult(calendar, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper();
        cb = lastCallback(webView);
        // amount\":199, with the quote escaped, shows the picked day is sent as a JSON string
        // nested inside the callback JSON.
        assertTrue(cb, cb.contains("dateTag") && cb.contains(today) && cb.contains("amount\\\":199"));

        // call_tel: a bare number is dialled as tel:
        util.call_tel("{\"CBPluginName\":\"utils\",\"CBTagName\":\"telTag\",\"param\":{\"phone\":\"4007777777\"}}");
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // call_tel starts the dial intent itself; only its data URI is checked.
        assertEquals("tel:4007777777", String.valueOf(dial.getData()));

        // get_data for a service the gateway doesn't know: the error header goes to the page's callback
        util.get_data("{\"CBPluginName\":\"utils\",\"CBTagName\":\"errTag\",\"param\":{\"tagname\":\"t2\","
                + "\"servicename\":\"nosuchservice\",\"requrl\":\"" + gateway.getBaseUrl() + "/foundation/foundationHandler.ashx\","
                + "\"reqBodyObj\":{}}}");
        waitFor(() -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("errTag"));
        cb = lastCallback(webView);
        // A header with rspCode means the gateway's error answer is forwarded to the page and not
        // dropped. The absence of weekCityWeatherList rules out the page receiving a weather reply
        // for this call.
        assertTrue(cb, cb.contains("errTag") && cb.contains("header") && cb.contains("rspCode") && !cb.contains("weekCityWeatherList"));
    }

    /** A page whose left nav bar tag is wvBackH5 takes the back press through its set_navbar callback. */
    @Test
    public void backPressWithH5BackTagReachesThePage() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", filesUrl + "/h5/b.html?tcwvcwl=1"))
                .setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web);
        ((WebappNavBar) shadowOf(webView).getJavascriptInterface("_tc_ntv_bar")).set_navbar(
                "{\"CBPluginName\":\"navbar\",\"CBTagName\":\"barTag\",\"param\":{\"left\":[{\"tagType\":\"wvBackH5\",\"tagname\":\"back\"}]}}");
        ShadowLooper.idleMainLooper();
        // With that tag set, the back press produces a callback instead of closing the activity or
        // going back in the WebView's history. The callback names the navbar plugin and barTag,
        // the tag of the set_navbar call.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        String cb = lastCallback(webView);
        assertTrue(cb, cb.contains("\"pluginname\":\"navbar\"") && cb.contains("\"tagname\":\"barTag\""));
    }

    /** A home page H5 cell: WebFragment takes its tcgo://web/hy jumpUrl and loads the offline package's page. */
    @Test
    public void homeCellWebFragmentLoadsItsOfflinePackage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        // WebFragment reads tag and jumpUrl from its arguments, and package id 3004 decides the
        // folder the page is unpacked into.
        args.putString("tag", "qiche_1");
        args.putString("jumpUrl", "tcgo://web/hy?mode=file&id=3004&route=index.html");
        WebFragment fragment = WebFragment.newInstance(args);
        // commitNow attaches the fragment synchronously, so getView() is available on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final WebView webView = (WebView) fragment.getView().findViewById(R.id.web);
        final File page = new File(PackagePaths.getRootDir(host), "3004/index.html");
        waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith("file://"));
        assertEquals("file://" + page.getPath(), shadowOf(webView).getLastLoadedUrl());
        assertTrue(page.isFile());

        // back from another screen on wifi, the fragment starts the package preloader: it fetches the upgrade summary
        shadowOf((android.net.ConnectivityManager) host.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        // Calling onActivityResult directly plays the return from another screen; the request code
        // and null data do not matter here.
        fragment.onActivityResult(1, Activity.RESULT_OK, null);
        // The preloader's bag id for package 3001 becomes "2" once the upgrade summary from the
        // gateway data has been applied.
        waitFor(() -> "2".equals(PackagePreloader.getInstance().getBagId("3001")));
        assertEquals("2", PackagePreloader.getInstance().getBagId("3001"));
    }

    /** Map and payment plugins open their screens, a call without its parameters says so; the webapp cache keeps what the page sets. */
    @Test
    public void mapPayAndCachePluginsAsThePageCallsThem() throws Exception {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", filesUrl + "/h5/m.html?tcwvcwl=1"))
                .setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web);
        WebappMap map = (WebappMap) shadowOf(webView).getJavascriptInterface("_tc_ntv_map");
        // A centerLocation with lat, lon and showName is enough to open TcMapActivity.
        map.open_navigation_map("{\"CBPluginName\":\"map\",\"CBTagName\":\"mapTag\",\"param\":{\"centerLocation\":"
                + "{\"lat\":\"31.3\",\"lon\":\"120.6\",\"showName\":\"园区\"}}}");
        ShadowLooper.idleMainLooper();
        assertEquals(TcMapActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Without centerLocation, the plugin shows the missing-location toast and opens nothing.
        map.open_navigation_map("{\"CBPluginName\":\"map\",\"CBTagName\":\"mapTag\",\"param\":{}}");
        ShadowLooper.idleMainLooper();
        assertEquals("缺少位置信息，无法使用地图功能", ShadowToast.getTextOfLatestToast());

        WebappPay pay = (WebappPay) shadowOf(webView).getJavascriptInterface("_tc_ntv_pay");
        // payInfo is a JSON string inside the JSON. orderInfo.headerTitle becomes the cashier's
        // action bar title, as the check after building that activity shows.
        pay.pay_platform("{\"CBPluginName\":\"pay\",\"CBTagName\":\"payTag\",\"param\":{\"backType\":\"callBack\",\"projectTag\":\"qiche\",\"orderId\":\"o1\",\"payInfo\":\"{}\","
                + "\"orderInfo\":{\"headerTitle\":\"汽车票收银台\"},\"getDataParams\":{\"servicename\":\"getcityweather\",\"reqBodyObj\":{\"orderId\":\"o1\"}}}}");
        ShadowLooper.idleMainLooper();
        Intent cashier = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebappPlatformPaymentActivity.class.getName(), cashier.getComponent().getClassName());
        cashier.writeToParcel(Parcel.obtain(), 0); // a start crosses processes: the extras must parcel
        assertEquals("汽车票收银台", String.valueOf(Robolectric.buildActivity(WebappPlatformPaymentActivity.class, cashier).setup().get().getActionBarTitle()));
        // A call with no param at all gets the incomplete-payment toast (支付信息不全) and starts no
        // cashier.
        pay.pay_platform("{\"CBPluginName\":\"pay\",\"CBTagName\":\"payTag\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("支付信息不全", ShadowToast.getTextOfLatestToast());

        WebappUtils util = (WebappUtils) shadowOf(webView).getJavascriptInterface("_tc_ntv_util");
        // set and get share the project tag qiche, and get lists the keys to read. After one idle,
        // the last callback is the get's, so it must hold the value the set stored.
        util.set_webapp_cache("{\"CBPluginName\":\"utils\",\"CBTagName\":\"setTag\",\"param\":{\"projectTag\":\"qiche\",\"setMap\":{\"from\":\"苏州\"}}}");
        util.get_webapp_cache("{\"CBPluginName\":\"utils\",\"CBTagName\":\"cacheTag\",\"param\":{\"projectTag\":\"qiche\",\"keys\":[\"from\"]}}");
        ShadowLooper.idleMainLooper();
        String cb = lastCallback(webView);
        assertTrue(cb, cb.contains("cacheTag") && cb.contains("苏州"));
    }

    /** get_contacts, pick_common_travelers, write_invoice and user_login open their screens and hand what comes back to the page. */
    @Test
    public void contactsInvoiceAndLoginPluginsAsThePageCallsThem() throws Exception {
        final WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("url", filesUrl + "/h5/u.html?tcwvcwl=1"))
                .setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web);
        WebappUser user = (WebappUser) shadowOf(webView).getJavascriptInterface("_tc_ntv_user");

        // get_contacts: the phone contact picker opens, the picked contact is read and goes back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        user.get_contacts("{\"CBPluginName\":\"user\",\"CBTagName\":\"contactTag\",\"param\":{}}");
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // answerContactPick returns a picked contact to the activity. The number +86 138-0000-0000
        // reaches the page as 13800000000, without the country code, spaces or dashes.
        TrainTestSupport.answerContactPick(activity, pick, "+86 138-0000-0000", "张三");
        ShadowLooper.idleMainLooper();
        String cb = lastCallback(webView);
        assertTrue(cb, cb.contains("contactTag") && cb.contains("张三") && cb.contains("13800000000"));

        // write_invoice: the invoice screen opens with the page's form, and what it saves goes back
        ((WebappProject) shadowOf(webView).getJavascriptInterface("_tc_ntv_project")).write_invoice(
                "{\"CBPluginName\":\"project\",\"CBTagName\":\"invoiceTag\",\"param\":{\"invoiceType\":\"0\","
                + "\"invoiceTitleInfo\":{\"invoiceTitle\":\"苏州某公司\",\"type\":\"1\"},"
                + "\"addressInfo\":{\"reciverName\":\"李四\",\"reciverMobileNumber\":\"13900000000\"},"
                + "\"invoiceContentInfoList\":[{\"invoiceContent\":\"代订车费\"}],\"getDataParams\":{\"servicename\":\"getcityweather\","
                + "\"requrl\":\"" + gateway.getBaseUrl() + "/foundation/foundationHandler.ashx\",\"reqBodyObj\":{\"orderId\":\"o1\"}}}}");
        ShadowLooper.idleMainLooper();
        Intent write = shadowOf(activity).getNextStartedActivity();
        // write_invoice opens the invoice screen with the page's form in its extras.
        assertEquals(WebappInvoiceActivity.class.getName(), write.getComponent().getClassName());
        write.writeToParcel(Parcel.obtain(), 0); // a start crosses processes: the extras must parcel
        final WebappInvoiceActivity invoice = Robolectric.buildActivity(WebappInvoiceActivity.class, write).setup().get();
        invoice.onOptionsItemSelected(new RoboMenuItem(0)); // saved through the page's get_data service first
        // The invoice screen finishes only after the page's get_data service has answered, so the
        // test waits for it.
        waitFor(invoice::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invoice).getResultCode());
        // The invoice's result is delivered by hand, as the platform would do when it finishes.
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        ShadowLooper.idleMainLooper();
        cb = lastCallback(webView);
        // The callback carries the saved title, content and receiver back to the page.
        assertTrue(cb, cb.contains("invoiceTag") && cb.contains("苏州某公司") && cb.contains("代订车费") && cb.contains("李四"));

        // pick_common_travelers: the traveller list opens with the page's travellers picked, certificate included
        user.pick_common_travelers("{\"CBPluginName\":\"user\",\"CBTagName\":\"travelerTag\",\"param\":{\"travelers\":"
                + "[{\"chineseName\":\"王五\",\"certType\":\"1\",\"certNo\":\"320501199001011234\"}]}}");
        ShadowLooper.idleMainLooper();
        Intent travelers = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelerListActivity.class.getName(), travelers.getComponent().getClassName());
        travelers.writeToParcel(Parcel.obtain(), 0);
        SelectTraveler preset = ((ArrayList<SelectTraveler>) travelers.getSerializableExtra("listSelectTravelers")).get(0);
        assertEquals("王五 320501199001011234", preset.travelerInfo.chineseName + " " + preset.selectInfo.identification.certNo);

        // user_login: logged out, the login screen opens; once a member is stored the callback carries it
        AccountPrefs prefs = AccountPrefs.getInstance(activity);
        // Clearing the preferences logs the user out, so user_login opens the login screen instead
        // of answering at once.
        prefs.clear();
        user.user_login("{\"CBPluginName\":\"user\",\"CBTagName\":\"loginTag\",\"param\":{}}");
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), login.getComponent().getClassName());
        // The member is stored before the login result arrives. The callback then carries memberId
        // 10001 with status "0", both as escaped quotes inside the nested JSON.
        prefs.setMemberId("10001");
        prefs.setMobile("13800000000");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        cb = lastCallback(webView);
        assertTrue(cb, cb.contains("loginTag") && cb.contains("memberId\\\":\\\"10001") && cb.contains("status\\\":\\\"0"));
        // Cleared again, so the stored member does not carry over to other tests that read
        // AccountPrefs.
        prefs.clear();
    }
}
