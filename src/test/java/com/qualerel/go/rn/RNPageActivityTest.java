/*
 * Drives RNPageActivity, its React Native native modules and its view managers under Robolectric,
 * against a GatewayStubServer and a plain local HttpServer. setUp starts both servers and writes
 * the gateway's base URL into the static ClientConfig.baseUrl before any page is opened.
 * openFeedbackPage routes the react page URL from a host activity and waits until
 * ReactBundleManager holds the instance for project 110002. Each test then takes native modules
 * from that instance's current ReactContext, calls them as JavaScript would, and checks started
 * intents, callbacks and the receiveEvent calls that count and last read from the context.
 * tearDown destroys the page and drops the cached instance, because ReactBundleManager is
 * process-wide.
 */
package com.qualerel.go.rn;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.bridge.ReadableMap;
import com.qualerel.rn.widget.CustomUIImplementation;
import com.qualerel.rn.widget.recycleview.item.TCRecyclerItemView;
import com.qualerel.go.R;
import com.qualerel.go.module.webapp.WebViewActivity;
import com.qualerel.go.rn.module.TCDeviceInfoModule;
import com.qualerel.go.rn.module.TCRouterModule;
import com.qualerel.go.rn.module.TCTrackModule;
import com.qualerel.go.rn.widget.NoResultView;
import com.qualerel.go.rn.widget.TCRNNoResultViewManager;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.rn.widget.loadcontrol.LoadingFooterAdapter;
import com.qualerel.rn.widget.recycleview.RNRefreshRecyclerView;
import com.qualerel.rn.widget.recycleview.TCRecyclerView;
import com.qualerel.track.TrackReporter;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableNativeMap;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.rn.entity.obj.PhotoDataObject;
import com.qualerel.go.rn.entity.obj.UploadPhotoResultObject;
import com.qualerel.go.rn.module.TCComponentModule;
import com.qualerel.go.rn.module.TCNetworkModule;
import com.qualerel.go.rn.module.activity.RNPhotoUploadActivity;
import com.qualerel.rn.update.BundleUpdateListener;
import com.qualerel.rn.update.ReactBundleManager;
import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.storage.ReferenceStore;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab's feedback entry (tcgo://react/page) opens RNPageActivity: with no local bundle it asks
 * rnupdatequery, downloads the project package the stand-in serves and merges it onto the preset common bundle, then
 * starts the bundle with both packages (the bundle cache is process state, as in the app: later pages
 * start it from the cache and the stand-in answers their version with no update);
 * the native modules answer calls made as JavaScript makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class RNPageActivityTest {

    /**
     * Serves gateway calls from the default data directory; its URL must reach
     * ClientConfig.baseUrl before any request or bundle check is built.
     */
    private GatewayStubServer gateway;
    /**
     * Plain HTTP server on a free local port; only the track test adds a context to it, for posts
     * under /wireless/.
     */
    private HttpServer files;
    /**
     * Kept so tearDown can pause, stop and destroy the page; stays null when a test builds no
     * RNPageActivity.
     */
    private org.robolectric.android.controller.ActivityController<RNPageActivity> pageController;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back later through
        // getAddress().getPort().
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.start();
        // Port 0 here as well; getBaseUrl carries the chosen port into the client config.
        gateway = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = gateway.getBaseUrl();
    }

    @After
    public void tearDown() {
        // the app keeps the page's instance in a static cache: close the page and drop it, as the next test's fresh app has no bundle
        if (pageController != null) {
            // Runs the remaining lifecycle so the page releases its root view before its cached
            // instance is removed.
            pageController.pause().stop().destroy();
        }
        ReactBundleManager.getInstance().removeInstance("110002");
        // Without this, a proxy listener set by one test would keep recording bundle events from
        // later tests.
        ReactBundleManager.getInstance().setUpdateListener(null);
        gateway.stop();
        files.stop(0);
    }

    /**
     * Polls done up to 1000 times. Each time it sleeps 10 ms and then runs pending main-looper
     * tasks, so background work that posts back to the main thread can finish, for at most about
     * ten seconds. It returns silently on timeout and leaves the caller's assertions to fail.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Opens the page the way the me tab does. Router resolves the tcgo URL against a started plain
     * Activity, and the test reads the intent Robolectric recorded instead of launching it.
     * RNPageActivity is then built from that intent, so its extras carry projectId and name.
     */
    private RNPageActivity openFeedbackPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.urlRoute("tcgo://react/page?projectId=110002&name=index").start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RNPageActivity.class.getName(), next.getComponent().getClassName());
        // setup runs create, start and resume; the controller is stored so tearDown can close the
        // page.
        pageController = Robolectric.buildActivity(RNPageActivity.class, next).setup();
        RNPageActivity page = pageController.get();
        // The page is returned only once an instance exists, giving the bundle check and any
        // download time to finish.
        waitFor(() -> ReactBundleManager.getInstance().findInstance("110002") != null);
        return page;
    }

    @Test
    public void feedbackRouteStartsTheUpdatedBundleWithBothPackages() throws Exception {
        // the app's update listener hears the update of the page's project
        final List<String> events = Collections.synchronizedList(new ArrayList<String>());
        // A dynamic proxy implements every BundleUpdateListener method alike, recording the method
        // name and the last argument, so the test need not know which callbacks fire. The check
        // below only needs the first event to end with the project id 110002.
        ReactBundleManager.getInstance().setUpdateListener((BundleUpdateListener) java.lang.reflect.Proxy.newProxyInstance(
                BundleUpdateListener.class.getClassLoader(), new Class[]{BundleUpdateListener.class},
                (proxy, method, args) -> events.add(method.getName() + " " + args[args.length - 1])));
        RNPageActivity page = openFeedbackPage();
        // Waits for at least one listener event before asserting on the list.
        waitFor(() -> !events.isEmpty());
        assertTrue(events.toString(), !events.isEmpty() && events.get(0).endsWith(" 110002"));
        // the first page opened in this process fetched version 1; later ones start it from the cache
        assertTrue(BundleChecker.isBundleReady("110002"));
        // The stored reference records the project version that was fetched, here 1.
        assertEquals("1", ReferenceStore.getFirstReferenceInfo("110002").projectVersion);
        // The ReactRootView is the first child of the content view. Its module name and launch
        // options come from the route's name=index and projectId=110002 query parameters.
        ReactRootView root = (ReactRootView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("index", root.getJSModuleName());
        assertEquals("110002", root.getLaunchOptions().getString("projectId"));

        // A native module is non-null only if the package that provides it was given to the
        // instance when it was built.
        ReactContext context = ReactBundleManager.getInstance().findInstance("110002").getCurrentReactContext();
        assertNotNull(context.getNativeModule(TCComponentModule.class));
        assertNotNull(context.getNativeModule(com.qualerel.go.rn.module.TCNetworkModule.class));
    }

    @Test
    public void uploadPhotoOpensUploadScreenAndCallsBackWithResult() throws Exception {
        RNPageActivity page = openFeedbackPage();
        ReactInstanceManager manager = ReactBundleManager.getInstance().findInstance("110002");
        TCComponentModule module = manager.getCurrentReactContext().getNativeModule(TCComponentModule.class);

        // Values are strings, as JavaScript sends them; the module turns imgCount "3" into the int
        // extra 3 checked below.
        HashMap<String, Object> param = new HashMap<>();
        param.put("imgCount", "3");
        param.put("uploadType", "2");
        final List<Object> results = new ArrayList<>();
        // The options reach the module nested under a param key, as the bridge passes them.
        module.uploadPhoto(new ReadableNativeMap(Collections.singletonMap("param", param)), new Callback() {
            @Override
            public void invoke(Object... args) {
                results.add(args[0]);
            }
        });
        // uploadPhoto starts the upload screen for a result instead of calling back at once, so
        // the callback stays pending at this point.
        Intent upload = shadowOf(page).getNextStartedActivity();
        assertEquals(RNPhotoUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(3, upload.getIntExtra("imgCount", 0));

        UploadPhotoResultObject obj = new UploadPhotoResultObject();
        obj.imageList = new ArrayList<>();
        PhotoDataObject photo = new PhotoDataObject();
        photo.imageLocalPath = "/sdcard/a.jpg";
        obj.imageList.add(photo);
        // Delivering RESULT_OK with an UploadPhotoResultObject under the obj extra makes the page
        // invoke the pending callback exactly once, with text that contains the local path.
        shadowOf(page).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("obj", obj));
        assertEquals(1, results.size());
        assertTrue(String.valueOf(results.get(0)), String.valueOf(results.get(0)).contains("/sdcard/a.jpg"));
    }

    @Test
    public void uploadScreenSendsPhotosToImageUploadAndReturnsServerPaths() throws Exception {
        // The screen is built directly with the extras uploadPhoto passes, plus a projectTag that
        // names the upload folder, so the server path below ends in /upload/feedback/1.jpg.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RNPhotoUploadActivity.class)
                .putExtra("imgCount", 3).putExtra("uploadType", "1").putExtra("projectTag", "feedback");
        final RNPhotoUploadActivity screen = Robolectric.buildActivity(RNPhotoUploadActivity.class, intent).setup().get();
        screen.getSelection().add("/sdcard/a.jpg");
        // Clicking menu item 1 starts the upload of the selection; the screen finishes when done,
        // which is why waitFor polls isFinishing.
        shadowOf(screen).clickMenuItem(1);
        waitFor(() -> screen.isFinishing());

        // The result carries both paths for each photo and the raw upload response, which includes
        // uploadImageList.
        UploadPhotoResultObject obj = (UploadPhotoResultObject) shadowOf(screen).getResultIntent().getSerializableExtra("obj");
        assertEquals("/sdcard/a.jpg", obj.imageList.get(0).imageLocalPath);
        assertTrue(obj.imageList.get(0).imageServerPath, obj.imageList.get(0).imageServerPath.endsWith("/upload/feedback/1.jpg"));
        assertTrue(obj.uploadRspString, obj.uploadRspString.contains("uploadImageList"));
    }

    @Test
    public void networkModulePostsTheServiceJavaScriptNamesAndFailsToTheFailCallback() throws Exception {
        openFeedbackPage();
        TCNetworkModule network = ReactBundleManager.getInstance().findInstance("110002").getCurrentReactContext().getNativeModule(TCNetworkModule.class);
        final List<Object> ok = new ArrayList<>();
        final List<Object> fail = new ArrayList<>();
        // Both services take the same create-then-post path. getcityweather has data on the
        // gateway and succeeds, while nosuchservice must reach only the fail callback.
        for (String service : new String[]{"getcityweather", "nosuchservice"}) {
            HashMap<String, Object> request = new HashMap<>();
            request.put("url", "/foundation/foundationHandler.ashx");
            request.put("serviceName", service);
            request.put("needCache", false);
            request.put("param", Collections.singletonMap("cityId", "321"));
            // create resolves its Promise within the call with a request key. The one-slot array
            // lets the anonymous Promise store that key for post to read right after.
            final String[] key = new String[1];
            network.create(new ReadableNativeMap(request), new Promise() {
                @Override
                public void resolve(Object value) {
                    key[0] = (String) value;
                }
            });
            network.post(key[0], args -> ok.add(args[0]), args -> fail.add(args[0]));
        }
        // Replies arrive on other threads in any order, so the wait counts both lists together.
        waitFor(() -> ok.size() + fail.size() == 2);
        assertEquals(1, ok.size());
        assertTrue(String.valueOf(ok.get(0)), String.valueOf(ok.get(0)).contains("weekCityWeatherList"));
        assertEquals(1, fail.size());
    }

    @Test
    public void componentDeviceTrackAndRouterModulesAnswerJavaScript() throws Exception {
        final BlockingQueue<String> posted = new ArrayBlockingQueue<>(10);
        // Track posts arrive as Base64 text of encrypted bytes. The MIME decoder tolerates line
        // breaks in that text, and Crypto.decryptTrack turns the bytes back into JSON, which is
        // queued for the poll below.
        files.createContext("/wireless/", exchange -> {
            posted.add(new String(Crypto.decryptTrack(Base64.getMimeDecoder().decode(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim())), StandardCharsets.UTF_8));
            // A length of 2 matches the two bytes of the {} body written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        java.lang.reflect.Field logUrl = TrackReporter.class.getDeclaredField("logServerUrl"); // the qualerel.trackLogUrl setting, read once
        logUrl.setAccessible(true);
        // Pointing the field at the local server's port sends the track module's reports there
        // instead of to the configured log server.
        logUrl.set(null, "http://127.0.0.1:" + files.getAddress().getPort());
        RNPageActivity page = openFeedbackPage();
        ReactContext context = ReactBundleManager.getInstance().findInstance("110002").getCurrentReactContext();

        final List<Object> info = new ArrayList<>();
        // getDeviceInfo answers through the callback before it returns, so the info can be checked
        // right away.
        context.getNativeModule(TCDeviceInfoModule.class).getDeviceInfo(args -> info.add(args[0]));
        assertTrue(String.valueOf(info), info.size() == 1 && String.valueOf(info.get(0)).contains("\"appVersionType\":\"android\"")
                && String.valueOf(info.get(0)).contains("trackInfo"));

        HashMap<String, Object> event = new HashMap<>();
        event.put("category", "rn_feedback");
        event.put("action", "submit");
        event.put("label", "l1");
        event.put("value", "v1");
        context.getNativeModule(TCTrackModule.class).track(new ReadableNativeMap(event));
        String json = null;
        // The report is sent asynchronously. The loop takes up to 500 turns, each idling the main
        // looper and waiting 10 ms on the queue, and json stays null on timeout.
        for (int i = 0; i < 500 && json == null; i++) {
            ShadowLooper.idleMainLooper();
            json = posted.poll(10, TimeUnit.MILLISECONDS);
        }
        // The decrypted JSON names the category as cg and the sending page as pn.
        assertTrue(json, json != null && json.contains("\"cg\":\"rn_feedback\"") && json.contains("\"pn\":\"RNPageActivity\""));

        // TCComponent: an alert's right button calls the right callback; a toast; share opens the share panel
        TCComponentModule component = context.getNativeModule(TCComponentModule.class);
        HashMap<String, Object> alert = new HashMap<>();
        alert.put("title", "确认提交?");
        alert.put("leftText", "取消");
        alert.put("rightText", "确定");
        final List<String> pressed = new ArrayList<>();
        // The first callback is bound to the left button and the second to the right one.
        component.showAlert(new ReadableNativeMap(alert), args -> pressed.add("left"), args -> pressed.add("right"));
        // Running the looper lets the posted dialog show before the latest dialog is looked up.
        ShadowLooper.idleMainLooper();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tcw__dialog_button_right).performClick();
        assertEquals(Collections.singletonList("right"), pressed);
        component.showToast(new ReadableNativeMap(Collections.singletonMap("showInfo", "已提交")));
        ShadowLooper.idleMainLooper();
        assertEquals("已提交", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        HashMap<String, Object> share = new HashMap<>();
        share.put("title", "反馈");
        share.put("url", "http://127.0.0.1/f.html");
        share.put("imageUrl", "");
        share.put("description", "d");
        // The Promise is not checked here; only the activity that share starts is.
        component.share(new ReadableNativeMap(share), new Promise() {
            @Override
            public void resolve(Object value) {
            }
        });
        assertEquals(com.qualerel.wxshare.WXShareActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        TCRouterModule router = context.getNativeModule(TCRouterModule.class);
        // The target page URL is percent-encoded inside the url parameter, and the route opens the
        // web view activity.
        router.bridge("tcgo://web/main?url=http%3A%2F%2F127.0.0.1%2Fa.html");
        assertEquals(WebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // back makes the page finish once the main looper runs.
        router.back();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void viewManagersTakePropsAndCommandsAndSendTheirEvents() throws Exception {
        RNPageActivity page = openFeedbackPage();
        ReactInstanceManager manager = ReactBundleManager.getInstance().findInstance("110002");
        ReactApplicationContext app = (ReactApplicationContext) manager.getCurrentReactContext();
        // View managers create views from a ThemedReactContext, which is tied here to the page
        // activity.
        ThemedReactContext themed = new ThemedReactContext(app, page);
        // the page's UI implementation and the view managers of the packages it was started with
        UIImplementation ui = app.getNativeModule(UIManagerModule.class).getUIImplementation();
        assertTrue(ui instanceof CustomUIImplementation);
        // Reaches the name-to-manager map inside the UI implementation's view manager registry by
        // reflection. field walks up superclasses to find private fields.
        java.util.Map<String, ViewManager> managers = (java.util.Map<String, ViewManager>) field(field(ui, "viewManagers"), "viewManagers");
        assertTrue(managers.keySet().toString(), managers.keySet().containsAll(java.util.Arrays.asList(
                "TCRNLoadingView", "TCRNNoResultView", "TCListView", "TCListItem")));

        ViewManager list = managers.get("TCListView");
        RNRefreshRecyclerView listView = (RNRefreshRecyclerView) list.createView(themed);
        // Tags 7, 8 and 9 are the ones the layout updates and events below refer to.
        listView.setId(7);
        HashMap<String, Object> props = new HashMap<>();
        props.put("enableRefresh", true);
        props.put("enableLoad", true);
        // With both flags set, the list reports mode 5 afterwards.
        list.updateProperties(listView, props);
        // The rowInfoString JSON lists two rows, each with a reuseId and a height of 40, and the
        // list parses them into two row infos.
        list.updateProperties(listView, (java.util.Map) Collections.singletonMap("rowInfoString",
                "[{\"reuseId\":\"a\",\"height\":40},{\"reuseId\":\"b\",\"height\":40}]"));
        assertEquals(2, ((TCRecyclerView) listView.getRefreshableView()).getRowInfoList().size());
        assertEquals(5, listView.getMode());

        // footState 3 (no more rows) blocks the foot load; back to 0 it loads and tells JS
        list.receiveCommand(listView, (Integer) list.getCommandsMap().get("footState"),
                new ReadableNativeArray(Collections.singletonList(Collections.singletonMap("footState", 3))));
        LoadingFooterAdapter adapter = (LoadingFooterAdapter) listView.getAdapter();
        assertEquals(3, adapter.getFooter().getLoadingState());
        // Calling onRefresh with 4 takes the foot-load path. With the footer in state 3, it sends
        // no onFootLoad event.
        listView.getOnRefreshListener().onRefresh(4);
        assertEquals(0, count(app, "onFootLoad"));
        // Here the same command is sent with the literal id 2 and footState 0.
        list.receiveCommand(listView, 2, new ReadableNativeArray(Collections.singletonList(Collections.singletonMap("footState", 0))));
        listView.getOnRefreshListener().onRefresh(4);
        assertEquals(1, count(app, "onFootLoad"));
        // After the foot load starts, the footer moves to state 1.
        assertEquals(1, adapter.getFooter().getLoadingState());
        // Calling onRefresh with 1 takes the head-refresh path and sends onHeadRefresh instead.
        listView.getOnRefreshListener().onRefresh(1);
        assertEquals(1, count(app, "onHeadRefresh"));

        // TCListItem rows join the list's cache by reuseId; binding a row tells JS to reload it with its reuseTag
        ViewManager item = managers.get("TCListItem");
        TCRecyclerItemView row = (TCRecyclerItemView) item.createView(themed);
        row.setId(8);
        HashMap<String, Object> rowProps = new HashMap<>();
        rowProps.put("reuseId", "a");
        // reuseTag is a double, as JavaScript numbers arrive; the reload event reports it back as
        // the int 5.
        rowProps.put("reuseTag", 5.0);
        item.updateProperties(row, rowProps);
        ((ViewGroupManager) list).addView(listView, row, 0);
        assertTrue(item.getExportedCustomDirectEventTypeConstants().containsKey("onReloadRow"));
        // the JS layout: the list takes its size, the row keeps the height its row info gives
        UIViewOperationQueue queue = (UIViewOperationQueue) field(ui, "operationsQueue");
        // The arguments are parent tag, view tag, x, y, width and height. The list, tag 7, takes
        // 480 by 800, while the row, tag 8, asks for 300 but keeps the 40 dp its row info gives.
        queue.enqueueUpdateLayout(1, 7, 0, 0, 480, 800);
        queue.enqueueUpdateLayout(7, 8, 0, 0, 480, 300);
        assertEquals(480, listView.getWidth());
        assertEquals((int) PixelUtil.toPixelFromDIP(40), row.getHeight());
        // Laying the row out binds it. The event's arguments are the view tag 8, the event name,
        // and a map with row 0 and reuseTag 5.
        Object[] reload = last(app, "onReloadRow");
        assertEquals(8, reload[0]);
        assertEquals(0, ((ReadableMap) reload[2]).getInt("row"));
        assertEquals(5, ((ReadableMap) reload[2]).getInt("reuseTag"));

        ViewManager noResult = managers.get("TCRNNoResultView");
        NoResultView noResultView = (NoResultView) noResult.createView(themed);
        noResultView.setId(9);
        HashMap<String, Object> viewProps = new HashMap<>();
        viewProps.put("title", "暂无结果");
        viewProps.put("isShowBtn", true);
        // The no-result view takes its settings nested in a single viewProps map.
        noResult.updateProperties(noResultView, (java.util.Map) Collections.singletonMap("viewProps", viewProps));
        // Clicking the retry button of the error layout sends onBtnClick to JavaScript.
        noResultView.getLoadErrLayout().findViewById(R.id.load_btn_retry).performClick();
        assertEquals(1, count(app, "onBtnClick"));
    }

    @Test
    public void noResultViewShowsTheButtonTitleAndMessageGivenWithErrorTypeZero() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TCRNNoResultViewManager manager = new TCRNNoResultViewManager();
        // Runs without a page or bundle: the manager is built directly on a
        // ReactApplicationContext of a plain activity.
        NoResultView view = manager.createViewInstance(new ThemedReactContext(new ReactApplicationContext(host), host));
        HashMap<String, Object> props = new HashMap<>();
        props.put("errorType", "0");
        props.put("title", "暂无结果");
        props.put("isShowBtn", true);
        props.put("btnTitle", "换个条件");
        props.put("message", "试试其他日期");
        // With errorType "0", the button shows btnTitle and the tip text shows message.
        manager.setViewProps(view, new ReadableNativeMap(props));
        assertEquals("换个条件", view.getLoadErrLayout().getLoad_btn_retry().getText().toString());
        assertEquals("试试其他日期", view.getLoadErrLayout().getLoadNoReslutTipTextView().getText().toString());
    }

    /** The arguments of the last event sent to JavaScript under the given name. */
    private static Object[] last(ReactContext context, String eventName) {
        // args is overwritten on each match, so the last matching call wins. If nothing matches,
        // the assertion fails and names the event.
        Object[] args = null;
        // Holds the list's monitor while iterating, so additions made under the same lock cannot
        // change the list mid-loop.
        synchronized (context.getJSCalls()) {
            for (ReactContext.JSCall call : context.getJSCalls()) {
                // For receiveEvent calls, args[0] is the view tag and args[1] is the event name.
                if ("receiveEvent".equals(call.method) && eventName.equals(call.args[1])) {
                    args = call.args;
                }
            }
        }
        assertNotNull(eventName, args);
        return args;
    }

    /**
     * Walks from the runtime class up through its superclasses to the first one that declares the
     * name, then reads that field with access forced. If no class declares the name, the walk
     * passes Object and fails with a NullPointerException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner.getClass();
        while (!java.util.Arrays.stream(type.getDeclaredFields()).anyMatch(f -> f.getName().equals(name))) {
            type = type.getSuperclass();
        }
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Events sent to JavaScript under the given name. */
    private static int count(ReactContext context, String eventName) {
        // Counts every matching receiveEvent call, so repeated events of one name each add one.
        int n = 0;
        synchronized (context.getJSCalls()) {
            for (ReactContext.JSCall call : context.getJSCalls()) {
                if ("receiveEvent".equals(call.method) && eventName.equals(call.args[1])) {
                    n++;
                }
            }
        }
        return n;
    }
}
