/*
 * Runs the card-guarantee screen from two entries: a write-order form whose room needs a
 * guarantee, and an existing order tagged xiangqing whose data comes in a HotelSummary. Both tests
 * share fillCard, which waits for the card-type spinner and the bank name, fills every field,
 * submits and returns the next started intent. In both tests that intent must open
 * OrderHotelDetail with the right order id. The member set in one test is cleared after every
 * test.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.model.HotelSummary;
import com.qualerel.go.project.hotel.orderbusiness.OrderHotelDetail;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A room that needs a guarantee goes from the order form to the credit-card screen, which submits the
 * guest order with the card (NonMemberSubmitHotelOrder); an existing order's guarantee ("xiangqing")
 * posts the card body to CreditCardPayment.
 */
public class HotelCreditCardGuaranteeTest extends HotelTestBase {

    @After
    public void logOut() {
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    /** Fills and submits the card; returns the screen it opens. */
    private static Intent fillCard(HotelCreditCardGuaranteeActivity card) throws Exception {
        // The spinner gets its adapter once the card types are loaded, so the fields are filled
        // only after that.
        waitFor(() -> ((Spinner) card.findViewById(R.id.sp_card_type)).getAdapter() != null);
        ((EditText) card.findViewById(R.id.et_card_number)).setText("6225880000000000");
        // Entering the number leads to a bank name showing. The test waits for that name before
        // filling the rest, so the submit carries a recognised card.
        waitFor(() -> "招商银行".equals(((TextView) card.findViewById(R.id.tv_bank_name)).getText().toString()));
        ((EditText) card.findViewById(R.id.et_card_holder)).setText("张三");
        ((EditText) card.findViewById(R.id.et_expiry_date)).setText("08/28");
        ((EditText) card.findViewById(R.id.et_security_code)).setText("123");
        ((EditText) card.findViewById(R.id.et_id_number)).setText("110101199001011234");
        ((EditText) card.findViewById(R.id.et_card_phone)).setText("13800000000");
        card.findViewById(R.id.btn_guarantee_submit).performClick();
        return started(card);
    }

    @Test
    public void aGuaranteedRoomIsBookedWithTheGuestsCard() throws Exception {
        // The room's policy has isGuarantee 1 and isCanYuDing 0. This is the case that sends the
        // form to the guarantee screen instead of submitting directly.
        HotelWriteOrderActivity form = openForm("GetHotelSingleRoom",
                "{\"room\":{\"roomName\":\"大床房\",\"pricePolicyInfo\":[{\"policyId\":\"${policyId}\","
                        + "\"roomTypeId\":\"${roomTypeId}\",\"roomName\":\"大床房\",\"isCanYuDing\":\"0\","
                        + "\"isGuarantee\":\"1\",\"totalAmount\":\"299\"}]}}");

        // No click is made here; the guarantee intent is expected to have been started while the
        // form opened.
        Intent guarantee = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(HotelCreditCardGuaranteeActivity.class.getName(), guarantee.getComponent().getClassName());
        HotelCreditCardGuaranteeActivity card = Robolectric.buildActivity(HotelCreditCardGuaranteeActivity.class, guarantee).setup().get();
        Intent detail = fillCard(card);
        assertEquals(OrderHotelDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("HN3210111", detail.getStringExtra("OrderID"));
        // A successful submit closes the card screen.
        assertTrue(card.isFinishing());
    }

    @Test
    public void anExistingOrdersGuaranteePostsTheCardToCreditCardPayment() throws Exception {
        // only a body carrying the order id and the card number is accepted
        answer("CreditCardPayment",
                "{\"match\":{\"orderSerialId\":\"HO9\",\"cardPhone\":\"13800000000\"},\"answer\":{},"
                        + "\"otherwise\":{\"header\":{\"rspType\":\"1\",\"rspCode\":\"2001\",\"rspDesc\":\"担保信息不全\"},\"body\":{}}}");
        // This member id equals summary.remark, and the detail intent is expected to carry it back
        // as orderMemberId.
        AccountPrefs.getInstance(RuntimeEnvironment.getApplication()).setMemberId("M100");
        HotelSummary summary = new HotelSummary();
        summary.hotelName = "测试酒店甲";
        // The order id travels in the phone field and the member id in remark. HO9 must match the
        // matcher's orderSerialId and the OrderID checked below.
        summary.phone = "HO9";
        summary.remark = "M100";
        summary.orderType = "2";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelCreditCardGuaranteeActivity.class);
        intent.putExtra("paymentData", summary);
        // The xiangqing tag selects the existing-order path, so submitting posts to
        // CreditCardPayment instead of placing a new order.
        intent.putExtra("tag", "xiangqing");
        HotelCreditCardGuaranteeActivity card = Robolectric.buildActivity(HotelCreditCardGuaranteeActivity.class, intent).setup().get();
        // The phone that fillCard types is the cardPhone the matcher requires. If the two differ,
        // the otherwise answer with its error is returned.
        Intent detail = fillCard(card);
        assertEquals(OrderHotelDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("HO9", detail.getStringExtra("OrderID"));
        assertEquals("M100", detail.getStringExtra("orderMemberId"));
    }
}
