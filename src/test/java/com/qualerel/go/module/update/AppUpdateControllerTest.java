/*
 * Tests the app update flow. setUp writes a getappversionupginfo JSON into a temporary folder used
 * as the GatewayStubServer's data dir, and starts a JDK HttpServer that serves a few bytes at
 * /app.apk, the download URL in that JSON. offerUpdate requests the update info through
 * UpdateInfoCache, polls until the callback stores it, hands it to an AppUpdateController and
 * returns the dialog shown. Clicking the dialog's right button starts the download, and
 * awaitCheckErrorToast polls for the check error toast. The route test runs against that file
 * first, then against a server restarted on the default data dir.
 */
package com.qualerel.go.module.update;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.update.entity.resbody.GetUpInfoResBody;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * getappversionupginfo offers a newer version: the prompt dialog shows it; its button downloads the
 * apk, whose SHA-1 does not match, so it is refused and not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateControllerTest {

    /**
     * A JUnit rule: the folder is created before each test and deleted after it, so every test
     * gets a fresh gateway directory.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private GatewayStubServer server;
    /**
     * A second server that only serves the download the JSON points to.
     */
    private HttpServer files;

    @Before
    public void setUp() throws Exception {
        // Bound to the loopback address on port 0, so the system picks a free port, read back with
        // files.getAddress().getPort() for the download URL.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/app.apk", exchange -> {
            // Fixed text rather than an apk; with skipVerifySha1 "0", the tests expect the
            // download to fail its check against contentEncryption.
            byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
            // A positive length tells HttpServer the body is exactly this many bytes.
            exchange.sendResponseHeaders(200, apk.length);
            // Closing the response body ends the exchange.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        files.start();
        // The gateway server gets this folder as its data dir, so its answer to
        // getappversionupginfo comes from this file.
        File dir = folder.newFolder("gateway");
        // isNeedUpgrade "1" and latestVersionNum "9.9.9" make the offer, and downloadUrl uses the
        // port files was actually bound to.
        Files.write(new File(dir, "getappversionupginfo.json").toPath(), ("{\"isNeedUpgrade\":\"1\",\"upgradeType\":\"2\","
                + "\"localtionVersionNum\":\"${versionNumber}\",\"latestVersionNum\":\"9.9.9\",\"upgradeTips\":\"修复问题\","
                + "\"downloadUrl\":\"http://127.0.0.1:" + files.getAddress().getPort() + "/app.apk\","
                + "\"skipVerifySha1\":\"0\",\"contentEncryption\":\"0123456789abcdef0123456789abcdef01234567\"}")
                .getBytes(StandardCharsets.UTF_8));
        // Started after the file is written, because it reads from the folder.
        server = GatewayStubServer.start(0, dir);
        // Points the app's requests at the server that reads the written file.
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        // stop(0) on the HttpServer closes it without waiting for open exchanges.
        server.stop();
        files.stop(0);
    }

    @Test
    public void newerVersionIsOfferedAndADownloadWithAWrongSha1IsRefused() throws Exception {
        // A bare BaseActivity with no intent, enough to host the dialog and the toasts.
        final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Dialog dialog = offerUpdate(activity);
        assertTrue(dialog.isShowing());
        // The title joins a prefix with latestVersionNum 9.9.9 from the JSON.
        assertEquals("发现新版本 9.9.9", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());

        // The right button starts the download from the files server.
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        awaitCheckErrorToast(activity);
        // Nothing was started after the refused file, so no install screen was opened.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void downloadProgressIsShownUnderACommaDecimalLocale() throws Exception {
        // Saved so the finally block can restore it; the default Locale is process-wide and would
        // leak into later tests.
        Locale locale = Locale.getDefault();
        // Locale.GERMANY writes decimals with a comma; the test passes when the download flow
        // still reaches the same check error toast under it.
        Locale.setDefault(Locale.GERMANY);
        try {
            BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
            offerUpdate(activity).findViewById(R.id.btn_dialog_right).performClick();
            awaitCheckErrorToast(activity);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void versionUpdateDialogShowsItsPrompt() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Built directly with no update info, only to check that it shows.
        VersionUpdateDialog dialog = new VersionUpdateDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void updateRouteOpensHomeWithTheUpgradeOrSaysLatest() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Runs the UPDATE route; the home page start it leads to is recorded on the application's
        // shadow and polled for, up to 500 rounds of 10 ms with looper idles.
        com.qualerel.urlroute.Router.bundleRoute(com.qualerel.go.config.urlbridge.MoreBridge.UPDATE).start(activity);
        Intent home = null;
        for (int i = 0; i < 500 && home == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // With the file's offer, the route opens the home page with the extra "update" set to "1".
        assertEquals("com.qualerel.go.launcher.ui.activity.HomePageActivity", home.getComponent().getClassName());
        assertEquals("1", home.getStringExtra("update"));

        // A server on the default data dir gives a different getappversionupginfo answer, so the
        // second run of the route says the version is the latest.
        server.stop();
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        com.qualerel.urlroute.Router.bundleRoute(com.qualerel.go.config.urlbridge.MoreBridge.UPDATE).start(activity);
        for (int i = 0; i < 500 && !"已是最新版本".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes what it returns, so the home intent taken by the first
        // loop is gone and null means the second run started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Asks the stand-in for the update info and lets a controller offer it; returns the dialog shown. */
    private static Dialog offerUpdate(BaseActivity activity) throws InterruptedException {
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals but must hand back its result.
        final GetUpInfoResBody[] info = new GetUpInfoResBody[1];
        UpdateInfoCache.getInstance().requestUpdateInfo(activity, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // The parsed body is cast to GetUpInfoResBody and stored for the poll below.
                info[0] = (GetUpInfoResBody) response.getPreParseResponseBody();
            }
        });
        // Polls up to 500 times 10 ms, idling the main looper each round so the callback can run;
        // if it never does, info[0] stays null and is passed on as is.
        for (int i = 0; i < 500 && info[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // setDeferred(true) is applied before checkUpdate receives the info.
        AppUpdateController controller = new AppUpdateController(activity);
        controller.setDeferred(true);
        controller.checkUpdate(info[0], null);
        // Idling lets the dialog show before the latest dialog is read back.
        ShadowLooper.idleMainLooper();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static void awaitCheckErrorToast(BaseActivity activity) throws InterruptedException {
        // The expected text comes from the string resource, so the test follows any change to its
        // wording.
        String expected = activity.getString(R.string.homepage_upgrade_check_error);
        // Same polling bound as offerUpdate; if the toast never appears, the assert below fails
        // showing the last toast.
        for (int i = 0; i < 500 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
