/*
 * Builds HotelChoosePaymentActivity either from a hand-made intent or from the invoice-pay route,
 * and waits until its pay-way list has rows. It then finds text by walking the view tree. findPart
 * matches by substring because the wanted words sit inside longer shown texts. The Alipay test
 * picks that row, presses pay and pumps the main looper for a while. It then checks that the
 * screen neither finished nor started another screen.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.database.entity.HotelOrder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The hotel payment screen (HotelChoosePaymentActivity) loads the order's pay info from the stand-in and
 * hands it to the cashier; the Alipay stand-in answers unpaid, so the screen stays open.
 */
public class HotelPaymentTest extends HotelTestBase {

    /** The first text view holding the text (as part of its own). */
    private static View findPart(View view, String text) {
        // String.valueOf turns a null text into "null" instead of throwing. The search is
        // depth-first, and the first match in child order wins.
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findPart(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static HotelChoosePaymentActivity open(Intent intent) throws Exception {
        final HotelChoosePaymentActivity pay = Robolectric.buildActivity(HotelChoosePaymentActivity.class, intent).setup().get();
        // The pay-way rows are added only once the pay info has loaded, so the wait checks that
        // the list has children.
        waitFor(() -> pay.findViewById(R.id.pay_way) != null && ((ViewGroup) pay.findViewById(R.id.pay_way)).getChildCount() > 0);
        return pay;
    }

    @Test
    public void theGuestOrderIsPaidByAlipayAndStaysUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelChoosePaymentActivity.class);
        intent.putExtra("orderSerialId", "HN3210111");
        intent.putExtra("linkMobile", "13800000000");
        // An empty HotelOrder is passed as the order extra.
        intent.putExtra("hotelOrder", new HotelOrder());
        HotelChoosePaymentActivity pay = open(intent);
        assertNotNull(findPart(pay.findViewById(R.id.pay_head_view), "测试酒店甲 大床房"));
        assertNotNull(findPart(pay.findViewById(R.id.tv_order_price), "299"));

        View row = findPart(pay.findViewById(R.id.pay_way), "支付宝");
        // findPart returns the text view itself. Climbing to the direct child of pay_way gives the
        // whole row, which is what gets clicked.
        while (row.getParent() != pay.findViewById(R.id.pay_way)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The pay handler is called directly, with a null view.
        pay.onPayBtnClicked(null);
        // Fifty rounds of a 10 ms sleep plus an idle, about half a second, let a background answer
        // post and run. There is no condition to wait on, because the expected outcome is that
        // nothing happens.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // unpaid: no order detail opens and the payment screen stays
        assertFalse(pay.isFinishing());
        assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void theInvoicePayRouteOpensThePaymentForTheInvoice() throws Exception {
        Intent intent = route("tcgo://hotel/invoicePay?orderSerialId=HO1&linkMobile=13800000000");
        assertEquals(HotelChoosePaymentActivity.class.getName(), intent.getComponent().getClassName());
        // The route sets isInvoicePay. The invoice screen is then told apart from the plain one by
        // its header text.
        assertTrue(intent.getBooleanExtra("isInvoicePay", false));
        HotelChoosePaymentActivity pay = open(intent);
        assertNotNull(findPart(pay.findViewById(R.id.pay_head_view), "发票邮寄费"));
    }
}
