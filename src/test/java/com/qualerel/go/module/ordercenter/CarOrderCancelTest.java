/*
 * Drives order actions through OrderBusinessRouter.jump against a GatewayStubServer that each test
 * starts on a free port, with ClientConfig.baseUrl pointed at it. The first test opens a car
 * order's cancel picker. It checks that confirming with no reason only shows a toast and leaves
 * the popup open, then picks the first reason and waits for the success toast. The second test
 * walks a bus order through cancel and then delete, confirming each dialog and checking the
 * refresh intent to OrderCenterActivity, and finally sends a pay action. Replies arrive off the
 * main thread, so every step polls with waitFor.
 */
package com.qualerel.go.module.ordercenter;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A car order's cancel button goes through OrderBusinessRouter to CarOrderBusiness, which offers
 * the reasons getcancelreason returns and sends cancelorder only once a reason is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarOrderCancelTest {

    /**
     * Replaced in startServer before every test and stopped in stopServer after it, so no test
     * sees another test's server.
     */
    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port, and the URL it reports is the only way the app
        // can reach it, which is why the static ClientConfig.baseUrl is set right after.
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls at most 500 times, sleeping 10 ms each round (about five seconds in all), and idles
     * the main looper each round so that callbacks posted by background requests run. It returns
     * quietly on timeout; the assertion after each call is what reports the failure.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void cancelNeedsAReasonThenSendsIt() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AccountPrefs.getInstance(activity).setMemberId("M100");
        OrderCombObject order = new OrderCombObject();
        order.projectTag = "yongche";
        order.orderId = "C5001";
        order.extendData.put("productId", "1");

        OrderBusinessRouter.getInstance().jump(activity, order, "quxiao", false);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(picker);

        // confirm with no reason chosen is refused
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(activity.getString(R.string.order_choose_cancel_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());

        ListView reasons = picker.getContentView().findViewById(R.id.lv_picker);
        // Clicking row 0 with a null view and id 0 is enough to mark a reason as chosen; only the
        // confirm click after it sends the cancel.
        reasons.performItemClick(null, 0, 0);
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> activity.getString(R.string.order_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(activity.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void busOrderIsCancelledAndDeletedThenTheListRefreshes() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AccountPrefs.getInstance(activity).setMemberId("M100");
        OrderCombObject order = new OrderCombObject();
        order.projectTag = "qiche";
        order.orderId = "B3001";

        String[][] steps = {{"quxiao", activity.getString(R.string.order_cancel_success)},
                {"shanchu", activity.getString(R.string.order_delete_success)}};
        for (final String[] step : steps) {
            OrderBusinessRouter.getInstance().jump(activity, order, step[0], false);
            // Runs the posted work that shows the confirmation dialog, so that getLatestDialog on
            // the next line finds it.
            ShadowLooper.idleMainLooper();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tcw__dialog_button_right).performClick();
            waitFor(() -> step[1].equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(step[1], ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity also removes the intent from Robolectric's queue, so each
            // round of the loop checks only the intent its own step started.
            android.content.Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(OrderCenterActivity.class.getName(), refresh.getComponent().getClassName());
            assertEquals("1", refresh.getStringExtra("refresh"));
        }
        OrderBusinessRouter.getInstance().jump(activity, order, "zhifu", false);
        // peekNextStartedActivity leaves the intent queued, so the getNextStartedActivity in the
        // assertion below still reads that same intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(com.qualerel.go.module.webapp.activity.pay.WebappPlatformPaymentActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
