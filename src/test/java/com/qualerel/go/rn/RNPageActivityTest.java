package com.qualerel.go.rn;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableNativeMap;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.rn.entity.obj.PhotoDataObject;
import com.qualerel.go.rn.entity.obj.UploadPhotoResultObject;
import com.qualerel.go.rn.module.TCComponentModule;
import com.qualerel.go.rn.module.TCNetworkModule;
import com.qualerel.go.rn.module.activity.RNPhotoUploadActivity;
import com.qualerel.rn.update.ReactBundleManager;
import com.qualerel.rn.update.download.BundleChecker;
import com.qualerel.rn.update.storage.ReferenceStore;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.bitbucket.cowwoc.diffmatchpatch.DiffMatchPatch;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me tab's feedback entry (tcgo://react/page) opens RNPageActivity: with no local bundle it asks
 * rnupdatequery, downloads the project package and merges it onto the preset common bundle, then
 * starts the bundle with both packages (the bundle cache is process state, as in the app: later pages
 * start it from the cache and the stand-in answers their version with no update);
 * the native modules answer calls made as JavaScript makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class RNPageActivityTest {

    private static final String BUNDLE = "var index = 1;\nAppRegistry.registerComponent('index');\n";

    private GatewayStubServer gateway;
    private HttpServer files;
    private org.robolectric.android.controller.ActivityController<RNPageActivity> pageController;

    @Before
    public void setUp() throws Exception {
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/rn/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = projectZip();
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        files.start();
        File data = Files.createTempDirectory("gateway").toFile();
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Files.write(new File(data, f.getName()).toPath(),
                    text.replace("${stubBaseUrl}", "http://127.0.0.1:" + files.getAddress().getPort()).getBytes(StandardCharsets.UTF_8));
        }
        gateway = GatewayStubServer.start(0, data);
        AppConfig2.baseUrl = gateway.getBaseUrl();
    }

    @After
    public void tearDown() {
        // the app keeps the page's instance in a static cache: close the page and drop it, as the next test's fresh app has no bundle
        if (pageController != null) {
            pageController.pause().stop().destroy();
        }
        ReactBundleManager.getInstance().removeInstance("110002");
        gateway.stop();
        files.stop(0);
    }

    /**
     * The project package as the updater takes it: a diff-match-patch of the preset common bundle
     * (assets rn/common.zip) into the project bundle, with the result's md5.
     */
    private static byte[] projectZip() throws IOException {
        try (java.util.zip.ZipFile preset = new java.util.zip.ZipFile("src/main/assets/rn/common.zip")) {
            String common = new String(preset.getInputStream(preset.getEntry("common.jsbundle")).readAllBytes(), StandardCharsets.UTF_8);
            String project = common + BUNDLE;
            DiffMatchPatch dmp = new DiffMatchPatch();
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(project.getBytes(StandardCharsets.UTF_8))));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream out = new ZipOutputStream(bytes);
            out.putNextEntry(new ZipEntry("incrementupdateinfo.xml"));
            out.write(("<operations><operation type=\"Merge\" md5=\"" + md5 + "\" filePath=\"110002.jsbundle\" /></operations>").getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("110002.jsbundle"));
            out.write(dmp.patchToText(dmp.patchMake(common, project)).getBytes(StandardCharsets.UTF_8));
            out.close();
            return bytes.toByteArray();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private RNPageActivity openFeedbackPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.urlRoute("tcgo://react/page?projectId=110002&name=index").start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(RNPageActivity.class.getName(), next.getComponent().getClassName());
        pageController = Robolectric.buildActivity(RNPageActivity.class, next).setup();
        RNPageActivity page = pageController.get();
        waitFor(() -> ReactBundleManager.getInstance().findInstance("110002") != null);
        return page;
    }

    @Test
    public void feedbackRouteStartsTheUpdatedBundleWithBothPackages() throws Exception {
        RNPageActivity page = openFeedbackPage();
        // the first page opened in this process fetched version 1; later ones start it from the cache
        assertTrue(BundleChecker.isBundleReady("110002"));
        assertEquals("1", ReferenceStore.getFirstReferenceInfo("110002").projectVersion);
        ReactRootView root = (ReactRootView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("index", root.getJSModuleName());
        assertEquals("110002", root.getLaunchOptions().getString("projectId"));

        ReactContext context = ReactBundleManager.getInstance().findInstance("110002").getCurrentReactContext();
        assertNotNull(context.getNativeModule(TCComponentModule.class));
        assertNotNull(context.getNativeModule(com.qualerel.go.rn.module.TCNetworkModule.class));
    }

    @Test
    public void uploadPhotoOpensUploadScreenAndCallsBackWithResult() throws Exception {
        RNPageActivity page = openFeedbackPage();
        ReactInstanceManager manager = ReactBundleManager.getInstance().findInstance("110002");
        TCComponentModule module = manager.getCurrentReactContext().getNativeModule(TCComponentModule.class);

        HashMap<String, Object> param = new HashMap<>();
        param.put("imgCount", "3");
        param.put("uploadType", "2");
        final List<Object> results = new ArrayList<>();
        module.uploadPhoto(new ReadableNativeMap(Collections.singletonMap("param", param)), new Callback() {
            @Override
            public void invoke(Object... args) {
                results.add(args[0]);
            }
        });
        Intent upload = shadowOf(page).getNextStartedActivity();
        assertEquals(RNPhotoUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(3, upload.getIntExtra("imgCount", 0));

        UploadPhotoResultObject obj = new UploadPhotoResultObject();
        obj.imageList = new ArrayList<>();
        PhotoDataObject photo = new PhotoDataObject();
        photo.imageLocalPath = "/sdcard/a.jpg";
        obj.imageList.add(photo);
        shadowOf(page).receiveResult(upload, Activity.RESULT_OK, new Intent().putExtra("obj", obj));
        assertEquals(1, results.size());
        assertTrue(String.valueOf(results.get(0)), String.valueOf(results.get(0)).contains("/sdcard/a.jpg"));
    }

    @Test
    public void uploadScreenSendsPhotosToImageUploadAndReturnsServerPaths() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RNPhotoUploadActivity.class)
                .putExtra("imgCount", 3).putExtra("uploadType", "1").putExtra("projectTag", "feedback");
        final RNPhotoUploadActivity screen = Robolectric.buildActivity(RNPhotoUploadActivity.class, intent).setup().get();
        screen.getSelection().add("/sdcard/a.jpg");
        shadowOf(screen).clickMenuItem(1);
        waitFor(() -> screen.isFinishing());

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
        for (String service : new String[]{"getcityweather", "nosuchservice"}) {
            HashMap<String, Object> request = new HashMap<>();
            request.put("url", "/foundation/foundationHandler.ashx");
            request.put("serviceName", service);
            request.put("needCache", false);
            request.put("param", Collections.singletonMap("cityId", "321"));
            final String[] key = new String[1];
            network.create(new ReadableNativeMap(request), new Promise() {
                @Override
                public void resolve(Object value) {
                    key[0] = (String) value;
                }
            });
            network.post(key[0], args -> ok.add(args[0]), args -> fail.add(args[0]));
        }
        waitFor(() -> ok.size() + fail.size() == 2);
        assertEquals(1, ok.size());
        assertTrue(String.valueOf(ok.get(0)), String.valueOf(ok.get(0)).contains("weekCityWeatherList"));
        assertEquals(1, fail.size());
    }
}
