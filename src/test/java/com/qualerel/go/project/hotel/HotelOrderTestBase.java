/*
 * Sets up the host and member for order tests, and turns the OrderBusinessRouter action codes into
 * helpers that subclasses reuse. logIn runs before each test after HotelTestBase has started the
 * gateway, because JUnit runs superclass @Before methods first. So `from` is live and logged in as
 * M100 before any jump. Subclasses supply order(). Because deleteAfterConfirming is inherited, it
 * runs once for each subclass.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.ordercenter.OrderBusinessRouter;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.prefs.AccountPrefs;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A hotel order of the order centre, its actions jumped to (OrderBusinessRouter) from a host of member
 * M100; what the domestic and the international order do alike.
 */
public abstract class HotelOrderTestBase extends HotelTestBase {

    /**
     * The host for every jump and every started() call. A new one is built for each test.
     */
    protected BaseActivity from;

    @Before
    public void logIn() {
        from = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AccountPrefs.getInstance(from).setMemberId("M100");
    }

    protected abstract OrderCombObject order();

    protected void jump(String action) {
        // order() is called afresh on every jump. The last argument is passed as false.
        OrderBusinessRouter.getInstance().jump(from, order(), action, false);
    }

    /** The payment screen "zhifu" opens, for this order. */
    protected Intent payment() throws Exception {
        jump("zhifu");
        Intent pay = started(from);
        assertEquals(HotelChoosePaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order().orderSerialId, pay.getStringExtra("orderSerialId"));
        return pay;
    }

    /** The cancel-reason picker "quxiao" shows. */
    protected PopupWindow cancelReasons() throws Exception {
        jump("quxiao");
        // Polls rather than reading once, so the picker is found even if it is shown after the
        // jump returns.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The refund screen "shenqingtuikuan" opens, once its two reasons are listed. */
    protected HtiRefundActivity refund() throws Exception {
        jump("shenqingtuikuan");
        Intent started = started(from);
        assertEquals(HtiRefundActivity.class.getName(), started.getComponent().getClassName());
        HtiRefundActivity refund = Robolectric.buildActivity(HtiRefundActivity.class, started).setup().get();
        ListView reasons = refund.findViewById(R.id.lv_refund_reason);
        // Waits until both reasons are listed, so callers can read the list at once.
        waitFor(() -> reasons.getAdapter() != null && reasons.getAdapter().getCount() == 2);
        return refund;
    }

    @Test
    public void deleteAfterConfirming() throws Exception {
        jump("shanchu");
        // Delete first asks in a dialog. The right button confirms, and the test then waits for
        // the success toast.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tcw__dialog_button_right).performClick();
        waitFor(() -> from.getString(R.string.order_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(from.getString(R.string.order_delete_success), ShadowToast.getTextOfLatestToast());
    }
}
