/*
 * Drives a flight order's cancel and delete actions through OrderBusinessRouter, against a
 * GatewayStubServer whose base URL is set in every test. The router receives the order and an
 * action string and shows a confirmation dialog, which confirm() waits for and accepts. Success or
 * failure is read from the latest toast, which appears only after the asynchronous answer. The
 * last test swaps in a server whose pay info call returns an error.
 */
package com.qualerel.go.project.internalflight;

import android.app.Dialog;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.ClientConfig;
import com.qualerel.go.module.ordercenter.OrderBusinessRouter;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.stub.gateway.GatewayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.qualerel.go.project.train.TrainTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * A flight order's cancel and delete buttons in the order centre reach FlightOrderBusiness
 * (FlightBridge.ORDER_BUSINESS): each asks for confirmation, then CancelFlightOrder /
 * DeleteFlightOrder answer and the success toast shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderBusinessTest {

    private GatewayStubServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayStubServer.start(0, GatewayStubServer.defaultDataDir());
        ClientConfig.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The router receives projectTag "guoneijipiao" together with the action; the ids are only
     * carried along to the server.
     */
    private static OrderCombObject order() {
        OrderCombObject order = new OrderCombObject();
        order.projectTag = "guoneijipiao";
        order.orderId = "F9001";
        order.orderSerialId = "FS9001";
        return order;
    }

    /**
     * Waits until the latest dialog is showing and has its right-hand button laid out, then
     * presses that button to confirm.
     */
    private static void confirm(BaseActivity activity) throws Exception {
        TrainTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tcw__dialog_button_right) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((TextView) dialog.findViewById(R.id.tcw__dialog_button_right)).performClick();
    }

    @Test
    public void cancelAndDeleteFromTheOrderCentre() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AccountPrefs.getInstance(activity).setMemberId("M100");

        // "quxiao" is the cancel action; the same router call with "shanchu" deletes below.
        OrderBusinessRouter.getInstance().jump(activity, order(), "quxiao", false);
        confirm(activity);
        String cancelled = activity.getString(R.string.order_cancel_success);
        // The toast appears only after CancelFlightOrder answers, so the test polls for the exact
        // success string.
        TrainTestSupport.waitFor(() -> cancelled.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(cancelled, ShadowToast.getTextOfLatestToast());

        OrderBusinessRouter.getInstance().jump(activity, order(), "shanchu", false);
        confirm(activity);
        String deleted = activity.getString(R.string.order_delete_success);
        TrainTestSupport.waitFor(() -> deleted.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(deleted, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Cancelling an order whose pay info answers a business error: the loading dialog closes and
     * the error shows.
     */
    @Test
    public void cancelWhenThePayInfoFails() throws Exception {
        server.stop();
        // rspType "1" with rspCode "3001" makes GetFlightOrderPayInfo a business error whose
        // rspDesc is the message the app should show.
        server = TrainTestSupport.startGateway(TrainTestSupport.gatewayWith("GetFlightOrderPayInfo",
                "{\"header\":{\"rspType\":\"1\",\"rspCode\":\"3001\",\"rspDesc\":\"订单已出票\"},\"body\":{}}"));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AccountPrefs.getInstance(activity).setMemberId("M100");

        OrderBusinessRouter.getInstance().jump(activity, order(), "quxiao", false);
        // No confirm() here: the error answer ends the flow, and its rspDesc becomes the toast.
        TrainTestSupport.waitFor(() -> "订单已出票".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog, the loading one, must be closed after the failure rather than left
        // spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
