/*
 * Runs the hotel order flow under Robolectric. A write-order route yields the form intent, the
 * form is filled through its views and submitted, and the next started intent shows where each
 * NonMemberSubmitHotelOrder answer leads. HotelInfoLaterHost keeps the GetHotelInfo request back
 * in its own sendRequest. That lets one test have the room answer handled first and release the
 * hotel info later through sendHotelInfo. CouponGroupView is checked on its own with hand-built
 * stackable coupons.
 */
package com.qualerel.go.project.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.project.hotel.entity.obj.CouponObj;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.model.HotelFailureData;
import com.qualerel.go.project.hotel.widget.CouponGroupView;
import com.qualerel.go.project.hotel.widget.HotelErrorDialogActivity;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The write-order route (hotel/writeOrder) opens the order form after GetHotelInfo + GetHotelSingleRoom;
 * a guest's order goes to NonMemberSubmitHotelOrder and opens the payment screen; refused rooms and
 * failed submits end on the error, duplicate and failure screens.
 */
public class HotelWriteOrderTest extends HotelTestBase {

    @Test
    public void guestBooksARoomAndTheOrderGoesToPayment() throws Exception {
        // Routes to the form for policy P1 and builds the activity from the returned intent.
        Intent intent = route(writeOrderUrl("P1"));
        HotelWriteOrderActivity form = Robolectric.buildActivity(HotelWriteOrderActivity.class, intent).setup().get();
        assertEquals("¥299", ((TextView) form.findViewById(R.id.tv_total_price)).getText().toString());
        ((EditText) form.findViewById(R.id.et_hotel_order_contact_number_1)).setText("13800000000");
        // The first child of the guests layout is taken as the first guest's name field.
        EditText name = (EditText) ((LinearLayout) form.findViewById(R.id.ll_passages)).getChildAt(0);

        name.setText("");
        // With an empty name the submit stops at a toast and starts no screen.
        form.findViewById(R.id.btn_submit_order).performClick();
        assertEquals("请输入入住人姓名", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());

        name.setText("张三");
        form.findViewById(R.id.btn_submit_order).performClick();
        Intent pay = started(form);
        assertEquals(HotelChoosePaymentActivity.class.getName(), pay.getComponent().getClassName());
        // the guest order of NonMemberSubmitHotelOrder, for hotel 321011, one room
        assertEquals("HN3210111", pay.getStringExtra("orderSerialId"));
        assertEquals("13800000000", pay.getStringExtra("linkMobile"));
        assertNotNull(pay.getSerializableExtra("hotelOrder"));
        // The form finishes itself once the payment screen is started.
        assertTrue(form.isFinishing());
    }

    @Test
    public void everySelectedStackableCouponShowsChecked() {
        CouponGroupView group = new CouponGroupView(Robolectric.buildActivity(BaseActivity.class).setup().get());
        ArrayList<CouponObj> coupons = new ArrayList<CouponObj>();
        // All three coupons are stackable (couponIsMulti "1"), so selecting one must not clear
        // another.
        for (String no : new String[]{"C1", "C2", "C3"}) {
            CouponObj coupon = new CouponObj();
            coupon.couponNo = no;
            coupon.couponIsMulti = "1";
            coupons.add(coupon);
        }
        group.setGroupListData(coupons);
        // Two coupons are added before refreshCheckState writes isCheck on every coupon of the
        // group: "1" for both added, "0" for the third.
        group.addCoupon(coupons.get(0));
        group.addCoupon(coupons.get(1));
        group.refreshCheckState();
        assertEquals("1", coupons.get(0).isCheck);
        assertEquals("1", coupons.get(1).isCheck);
        assertEquals("0", coupons.get(2).isCheck);
    }

    /** A host that sends GetHotelInfo only when the test lets it, so the room answers first. */
    public static class HotelInfoLaterHost extends BaseActivity {
        /**
         * The held request and the screen's own callback, kept from sendRequest until
         * sendHotelInfo.
         */
        private NetRequest heldRequest;
        private HotelRequestContext heldCallback;
        /**
         * Set only after the screen's onSuccess returns; a business error, error or cancel never
         * sets it.
         */
        boolean hotelInfoAnswered;

        @Override
        public String sendRequest(NetRequest request, HotelRequestContext callback) {
            // Matches on the response class, so only the GetHotelInfo request is held and every
            // other request goes out at once. The held call returns "held" in place of the value
            // super would return.
            if (request.getResponseClass() == GetHotelInfoResBody.class) {
                heldRequest = request;
                heldCallback = callback;
                return "held";
            }
            return super.sendRequest(request, callback);
        }

        /**
         * Needs a GetHotelInfo request to have been held first; otherwise heldRequest is still
         * null. The request is sent through super, so it is not held again.
         */
        void sendHotelInfo() {
            super.sendRequest(heldRequest, new HotelRequestContext() {
                public void onSuccess(JsonResponse response, RequestInfo info) {
                    // Forwarding comes before the flag, so a waitFor on the flag passes only once
                    // the screen has handled the answer.
                    heldCallback.onSuccess(response, info);
                    hotelInfoAnswered = true;
                }

                // The other outcomes go to the screen's callback unchanged.
                public void onBizError(JsonResponse response, RequestInfo info) {
                    heldCallback.onBizError(response, info);
                }

                public void onError(ErrorInfo errorInfo, RequestInfo info) {
                    heldCallback.onError(errorInfo, info);
                }

                public void onCanceled(CancelInfo cancelInfo) {
                    heldCallback.onCanceled(cancelInfo);
                }
            });
        }
    }

    @Test
    public void aRoomThatCannotBeBookedShowsTheErrorAndNoForm() throws Exception {
        // The host holds GetHotelInfo back, so the P-FULL room answer is handled while the hotel
        // info is still missing.
        final HotelInfoLaterHost later = Robolectric.buildActivity(HotelInfoLaterHost.class).setup().get();
        Router.urlRoute(writeOrderUrl("P-FULL")).start(later);
        // The refused room opens the error screen straight away.
        assertEquals(HotelErrorDialogActivity.class.getName(), started(later).getComponent().getClassName());
        // the hotel info answering after the room must not open the form
        later.sendHotelInfo();
        waitFor(() -> later.hotelInfoAnswered);
        // Once the late hotel info has been handled, no form may follow the error screen.
        assertNull(Shadows.shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void aSuccessWithoutARoomClosesTheLoadingDialog() throws Exception {
        // The single-room request succeeds with an empty body.
        answer("GetHotelSingleRoom", "{}");
        Intent intent = route(writeOrderUrl("P1"));
        // The route still ends on the error screen. The loading dialog it showed must be closed,
        // not left behind that screen.
        assertEquals(HotelErrorDialogActivity.class.getName(), intent.getComponent().getClassName());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void aDuplicateOrderOpensTheTwiceScreen() throws Exception {
        // The form is opened with this NonMemberSubmitHotelOrder answer: a header with rspType "1"
        // and code 1100, and a body naming the earlier order.
        HotelWriteOrderActivity form = openForm("NonMemberSubmitHotelOrder",
                "{\"header\":{\"rspType\":\"1\",\"rspCode\":\"1100\",\"rspDesc\":\"您已提交过重复订单\"},"
                        + "\"body\":{\"orderSerialId\":\"HN-OLD\",\"hotelName\":\"测试酒店甲\",\"guestName\":\"张三\","
                        + "\"repeatSubmitOrderReson\":\"同一入住人同一日期已有订单\"}}");
        Intent twice = started(form);
        // This answer leads to the twice screen, which shows the body's repeatSubmitOrderReson.
        assertEquals(HotelOrderTwiceActivity.class.getName(), twice.getComponent().getClassName());
        HotelOrderTwiceActivity screen = Robolectric.buildActivity(HotelOrderTwiceActivity.class, twice).setup().get();
        assertEquals("同一入住人同一日期已有订单", ((TextView) screen.findViewById(R.id.tv_twice_desc)).getText().toString());
        // The body's orderSerialId is passed on under the OrderId key.
        assertEquals("HN-OLD", twice.getStringExtra("OrderId"));
    }

    @Test
    public void aRefusedOrderOpensTheFailureScreenWithTheReason() throws Exception {
        // Code 3001 with an empty body.
        HotelWriteOrderActivity form = openForm("NonMemberSubmitHotelOrder",
                "{\"header\":{\"rspType\":\"1\",\"rspCode\":\"3001\",\"rspDesc\":\"房量不足\"},\"body\":{}}");
        Intent failure = started(form);
        assertEquals(HotelOrderFailureActivity.class.getName(), failure.getComponent().getClassName());
        // The failure data is of TYPE_HOTEL, and the screen shows the header's rspDesc as its
        // message.
        assertEquals(HotelFailureData.TYPE_HOTEL, ((HotelFailureData) failure.getSerializableExtra("data")).failureType);
        HotelOrderFailureActivity screen = Robolectric.buildActivity(HotelOrderFailureActivity.class, failure).setup().get();
        assertEquals("房量不足", ((TextView) screen.findViewById(R.id.tv_failure_message)).getText().toString());
        // Unlike the payment path, the form stays open after this failure.
        assertFalse(form.isFinishing());
    }
}
