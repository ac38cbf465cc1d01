/*
 * Checks the order centre's order-business route for one train order against the stub gateway.
 * Each press routes a bundle with order T1/TS1 and a button type to TrainBridge.ORDER_BUSINESS
 * from a BaseActivity host. "zhifu" starts the payment option screen. "quxiao" shows a confirm
 * dialog, and once that is confirmed a cancel toast appears.
 */
package com.qualerel.go.project.train.business;

import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.urlbridge.TrainBridge;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.project.train.ui.activity.support.TrainPaymentOptionActivity;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.qualerel.go.project.train.TrainTestSupport.findText;
import static com.qualerel.go.project.train.TrainTestSupport.startGateway;
import static com.qualerel.go.project.train.TrainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * The order centre's buttons for a train order (train/orderBusiness) against the gateway stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderBusinessTest {

    private GatewayStubServer server;

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The order is sent as the Serializable "data" entry, next to the button type that picks the
     * action.
     */
    private static void press(BaseActivity host, String buttonType) {
        OrderCombObject order = new OrderCombObject();
        order.orderId = "T1";
        order.orderSerialId = "TS1";
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", order);
        bundle.putString("buttonType", buttonType);
        Router.bundleRoute(TrainBridge.ORDER_BUSINESS).putBundle(bundle).start(host);
    }

    @Test
    public void payOpensThePaymentOptionsAndCancelCancelsTheOrder() throws Exception {
        server = startGateway(GatewayStubServer.defaultDataDir());
        final BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();

        press(host, "zhifu");
        // peek leaves the started intent in the queue, so the following get can still take it.
        waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TrainPaymentOptionActivity.class.getName(), pay.getComponent().getClassName());

        press(host, "quxiao");
        // The wait needs both the dialog and its question text, because the text may appear after
        // the dialog does.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "你确定要取消订单吗？") != null);
        // The confirm button is found by its text "确定" inside the dialog's decor view.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // The toast comes only after the cancel request has been answered.
        waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
    }
}
