package com.qualerel.go.project.hotel;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.config.AppConfig2;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;
import com.qualerel.go.project.hotel.model.HotelFailureData;
import com.qualerel.go.project.hotel.widget.HotelErrorDialogActivity;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.stub.gateway.GatewayStubServer;
import com.qualerel.urlroute.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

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
@RunWith(RobolectricTestRunner.class)
public class HotelWriteOrderTest {

    private GatewayStubServer server;
    private BaseActivity host;

    @After
    public void tearDown() {
        server.stop();
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("timed out", done.call());
    }

    /** The default stand-in data, with some services answered by the test's own files. */
    static File dataDir(String... nameAndJson) throws Exception {
        if (nameAndJson.length == 0) {
            return GatewayStubServer.defaultDataDir();
        }
        File dir = Files.createTempDirectory("hotelgw").toFile();
        for (File f : GatewayStubServer.defaultDataDir().listFiles()) {
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        for (int i = 0; i < nameAndJson.length; i += 2) {
            Files.write(new File(dir, nameAndJson[i] + ".json").toPath(), nameAndJson[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    /** Routes tcgo://hotel/writeOrder and returns the first screen it starts. */
    private Intent route(String policyId, String... data) throws Exception {
        server = GatewayStubServer.start(0, dataDir(data));
        AppConfig2.baseUrl = server.getBaseUrl();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Router.urlRoute("tcgo://hotel/writeOrder?hotelId=321011&roomTypeId=R1&policyId=" + policyId
                + "&comeDate=2026-12-20&leaveDate=2026-12-21").start(host);
        waitFor(() -> Shadows.shadowOf(host).peekNextStartedActivity() != null);
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    private HotelWriteOrderActivity openForm(String... data) throws Exception {
        Intent intent = route("P1", data);
        assertEquals(HotelWriteOrderActivity.class.getName(), intent.getComponent().getClassName());
        HotelWriteOrderActivity form = Robolectric.buildActivity(HotelWriteOrderActivity.class, intent).setup().get();
        assertEquals("测试酒店甲", ((TextView) form.findViewById(R.id.tv_hotel_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_hotel_order_contact_number_1)).setText("13800000000");
        ((EditText) ((LinearLayout) form.findViewById(R.id.ll_passages)).getChildAt(0)).setText("张三");
        form.findViewById(R.id.btn_submit_order).performClick();
        return form;
    }

    @Test
    public void guestBooksARoomAndTheOrderGoesToPayment() throws Exception {
        Intent intent = route("P1");
        HotelWriteOrderActivity form = Robolectric.buildActivity(HotelWriteOrderActivity.class, intent).setup().get();
        assertEquals("¥299", ((TextView) form.findViewById(R.id.tv_total_price)).getText().toString());
        ((EditText) form.findViewById(R.id.et_hotel_order_contact_number_1)).setText("13800000000");
        EditText name = (EditText) ((LinearLayout) form.findViewById(R.id.ll_passages)).getChildAt(0);

        name.setText("");
        form.findViewById(R.id.btn_submit_order).performClick();
        assertEquals("请输入入住人姓名", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(form).getNextStartedActivity());

        name.setText("张三");
        form.findViewById(R.id.btn_submit_order).performClick();
        waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(HotelChoosePaymentActivity.class.getName(), pay.getComponent().getClassName());
        // the guest order of NonMemberSubmitHotelOrder, for hotel 321011, one room
        assertEquals("HN3210111", pay.getStringExtra("orderSerialId"));
        assertEquals("13800000000", pay.getStringExtra("linkMobile"));
        assertNotNull(pay.getSerializableExtra("hotelOrder"));
        assertTrue(form.isFinishing());
    }

    /** A host that sends GetHotelInfo only when the test lets it, so the room answers first. */
    public static class HotelInfoLaterHost extends BaseActivity {
        private NetRequest heldRequest;
        private HotelRequestContext heldCallback;
        boolean hotelInfoAnswered;

        @Override
        public String sendRequest(NetRequest request, HotelRequestContext callback) {
            if (request.getResponseClass() == GetHotelInfoResBody.class) {
                heldRequest = request;
                heldCallback = callback;
                return "held";
            }
            return super.sendRequest(request, callback);
        }

        void sendHotelInfo() {
            super.sendRequest(heldRequest, new HotelRequestContext() {
                public void onSuccess(JsonResponse response, RequestInfo info) {
                    heldCallback.onSuccess(response, info);
                    hotelInfoAnswered = true;
                }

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
        server = GatewayStubServer.start(0, dataDir());
        AppConfig2.baseUrl = server.getBaseUrl();
        final HotelInfoLaterHost later = Robolectric.buildActivity(HotelInfoLaterHost.class).setup().get();
        Router.urlRoute("tcgo://hotel/writeOrder?hotelId=321011&roomTypeId=R1&policyId=P-FULL"
                + "&comeDate=2026-12-20&leaveDate=2026-12-21").start(later);
        waitFor(() -> Shadows.shadowOf(later).peekNextStartedActivity() != null);
        assertEquals(HotelErrorDialogActivity.class.getName(), Shadows.shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // the hotel info answering after the room must not open the form
        later.sendHotelInfo();
        waitFor(() -> later.hotelInfoAnswered);
        assertNull(Shadows.shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void aSuccessWithoutARoomClosesTheLoadingDialog() throws Exception {
        Intent intent = route("P1", "GetHotelSingleRoom", "{}");
        assertEquals(HotelErrorDialogActivity.class.getName(), intent.getComponent().getClassName());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void aDuplicateOrderOpensTheTwiceScreen() throws Exception {
        HotelWriteOrderActivity form = openForm("NonMemberSubmitHotelOrder",
                "{\"header\":{\"rspType\":\"1\",\"rspCode\":\"1100\",\"rspDesc\":\"您已提交过重复订单\"},"
                        + "\"body\":{\"orderSerialId\":\"HN-OLD\",\"hotelName\":\"测试酒店甲\",\"guestName\":\"张三\","
                        + "\"repeatSubmitOrderReson\":\"同一入住人同一日期已有订单\"}}");
        waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Intent twice = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(HotelOrderTwiceActivity.class.getName(), twice.getComponent().getClassName());
        HotelOrderTwiceActivity screen = Robolectric.buildActivity(HotelOrderTwiceActivity.class, twice).setup().get();
        assertEquals("同一入住人同一日期已有订单", ((TextView) screen.findViewById(R.id.tv_twice_desc)).getText().toString());
        assertEquals("HN-OLD", twice.getStringExtra("OrderId"));
    }

    @Test
    public void aRefusedOrderOpensTheFailureScreenWithTheReason() throws Exception {
        HotelWriteOrderActivity form = openForm("NonMemberSubmitHotelOrder",
                "{\"header\":{\"rspType\":\"1\",\"rspCode\":\"3001\",\"rspDesc\":\"房量不足\"},\"body\":{}}");
        waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
        Intent failure = Shadows.shadowOf(form).getNextStartedActivity();
        assertEquals(HotelOrderFailureActivity.class.getName(), failure.getComponent().getClassName());
        assertEquals(HotelFailureData.TYPE_HOTEL, ((HotelFailureData) failure.getSerializableExtra("data")).failureType);
        HotelOrderFailureActivity screen = Robolectric.buildActivity(HotelOrderFailureActivity.class, failure).setup().get();
        assertEquals("房量不足", ((TextView) screen.findViewById(R.id.tv_failure_message)).getText().toString());
        assertFalse(form.isFinishing());
    }
}
