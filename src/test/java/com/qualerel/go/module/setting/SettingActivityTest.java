/*
 * Opens SettingActivity under Robolectric and works two of its rows: clearing the cache and
 * unbinding a WeChat account. Both flows show a confirmation dialog, which confirmLatestDialog
 * accepts through its right button. The unbind test points ClientConfig.baseUrl at a
 * GatewayStubServer and polls the status text, because the bind state is loaded and changed over
 * the network. stopServer only stops a server when a test started one.
 */
package com.qualerel.go.module.setting;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.qualerel.cache.CacheManager;
import com.qualerel.go.R;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.widget.linearlistview.LinearListView;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The settings screen as SettingsBridge.SETTING opens it, against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private GatewayStubServer server;

    @After
    public void stopServer() {
        // The cache test never starts a server, so the field may still be null here.
        if (server != null) {
            server.stop();
        }
    }

    /** Clicks the right (OK) button of the dialog shown last. */
    private static void confirmLatestDialog() {
        // Only the most recent dialog is taken, so this must follow right after the click that
        // shows it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tcw__dialog_button_right).performClick();
    }

    @Test
    public void clearCacheRowEmptiesTheCache() {
        Application app = RuntimeEnvironment.getApplication();
        // Puts an entry into the temporary cache under the names "traffic_history" and "k"; the
        // same chain later reads it back.
        CacheManager.with(app).useTemporary().setNames("traffic_history", "k").writeObject("recent");

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        LinearListView list = (LinearListView) activity.findViewById(R.id.other_zone);
        // The first row of other_zone is the one that clears the cache; its click shows the
        // confirmation dialog.
        list.getChildAt(0).performClick();
        confirmLatestDialog();

        // A null read shows the entry was removed after the dialog was confirmed.
        assertNull(CacheManager.with(app).useTemporary().setNames("traffic_history", "k").read(String.class));
    }

    @Test
    public void boundWechatIsUnboundAfterConfirm() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
        Application app = RuntimeEnvironment.getApplication();
        // The member id is set before the activity starts, so its bind-status request carries it;
        // the test expects the gateway's data to report WeChat as bound for this member.
        AccountPrefs.getInstance(app).setMemberId("10002");

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView status = (TextView) activity.findViewById(R.id.item_info);
        String unbind = app.getString(R.string.account_third_manage_unbind);
        waitFor(status, unbind);
        assertEquals(unbind, status.getText().toString());

        // Clicking the WeChat bar while bound asks to unbind; after confirming, the status flips
        // to the bind label.
        activity.findViewById(R.id.bar_wx_bind).performClick();
        confirmLatestDialog();
        String bind = app.getString(R.string.account_third_manage_bind);
        waitFor(status, bind);
        assertEquals(bind, status.getText().toString());
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        // Polls up to 500 times at 10 ms while draining the main looper; on timeout it just
        // returns, and the following assertEquals is what fails.
        for (int i = 0; i < 500 && !text.contentEquals(view.getText()); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
