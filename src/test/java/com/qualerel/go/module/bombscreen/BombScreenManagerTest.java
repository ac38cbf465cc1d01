/*
 * Puts text that holds a dollar-delimited token on the system clipboard and builds a
 * BombScreenManager on the application. It then asks canShow about two activities: a fully set-up
 * GuideActivity, which is refused, and a plain Activity that is only created, which is allowed.
 */
package com.qualerel.go.module.bombscreen;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.launcher.ui.activity.GuideActivity;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A clipboard token may open the pop-up screen, except over the guide screen (the opening itself:
 * HomePageActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class BombScreenManagerTest {

    private GatewayStubServer server;

    @After
    public void stopServer() {
        // The server is started inside the test body, so it is still null here if the test failed
        // before starting it.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void clipboardTokenIsNotShownOverTheGuide() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The token sits between dollar signs inside other text, so canShow has to find it within
        // a longer clip.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "打开看看 $TCab12ID$"));
        BombScreenManager manager = new BombScreenManager(app);

        assertFalse(manager.canShow(Robolectric.buildActivity(GuideActivity.class).setup().get()));
        // The clipboard is the same for both calls and only the activity differs, so the refusal
        // above comes from the guide screen itself.
        assertTrue(manager.canShow(Robolectric.buildActivity(Activity.class).get()));
    }
}
