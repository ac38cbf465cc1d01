/*
 * Runs the shared order tests of HotelOrderTestBase against a domestic order, and adds tests for
 * the domestic screens. Each test either starts an order-detail route from the logged-in host
 * `from` or jumps an action through OrderBusinessRouter. It then takes the started intent with
 * started(from), builds that activity from it, and waits for the gateway data to fill its views.
 * The guest test clears the member id first, so the detail screen stores the order in the local
 * HotelOrder table, which is read back through HotelOrderStore.
 */
package com.qualerel.go.project.hotel;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.database.DatabaseManager;
import com.qualerel.go.module.database.entity.HotelOrder;
import com.qualerel.go.module.ordercenter.OrderCenterActivity;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.orderbusiness.OrderHotelDetail;
import com.qualerel.go.project.hotel.store.HotelOrderStore;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A domestic hotel order from the order centre: its detail and track, pay, cancel (only with a
 * reason), delete, the refund detail, and a guest's order kept on the device.
 */
public class HotelOrderCentreTest extends HotelOrderTestBase {

    /**
     * Returns a new object on every call. Its member id matches the one logIn sets, and payment()
     * compares its serial with the intent extra.
     */
    @Override
    protected OrderCombObject order() {
        OrderCombObject order = new OrderCombObject();
        order.projectTag = "jiudian";
        order.orderId = "H1001";
        order.orderSerialId = "HS1001";
        order.extendOrderType = "0";
        order.orderMemberId = "M100";
        return order;
    }

    @Test
    public void orderDetailRouteShowsTheOrder() throws Exception {
        // The route carries the serial and the extendOrderType as query parameters, and
        // started(from) waits until the detail screen is started.
        Router.urlRoute("tcgo://hotel/orderdetails?orderserialID=HS1001&extendOrderType=0").start(from);
        Intent started = started(from);
        assertEquals(OrderHotelDetail.class.getName(), started.getComponent().getClassName());
        OrderHotelDetail detail = Robolectric.buildActivity(OrderHotelDetail.class, started).setup().get();
        final TextView serial = detail.findViewById(R.id.tv_order_serial_id);
        // The serial text is the sign that the detail is bound. The other views are read after it
        // without a wait of their own.
        waitFor(() -> serial.getText().length() > 0);
        assertEquals("订单号：HS1001", serial.getText().toString());
        assertEquals("测试酒店甲", ((TextView) detail.findViewById(R.id.tv_hotel_name)).getText().toString());
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("取消险", ((TextView) detail.findViewById(R.id.tv_insurance_name)).getText().toString());
    }

    @Test
    public void orderTrackShowsTheRealtimeStates() throws Exception {
        Router.urlRoute("tcgo://hotel/orderdetails?orderserialID=HS1001&extendOrderType=0").start(from);
        OrderHotelDetail detail = Robolectric.buildActivity(OrderHotelDetail.class, started(from)).setup().get();
        final TextView track = detail.findViewById(R.id.tv_order_track);
        // The track entry stays hidden until the detail has loaded, so its visibility is what the
        // test waits on.
        waitFor(() -> track.getVisibility() == View.VISIBLE);
        track.performClick();
        Intent started = started(from);
        assertEquals(OrderTrackActivity.class.getName(), started.getComponent().getClassName());
        OrderTrackActivity screen = Robolectric.buildActivity(OrderTrackActivity.class, started).setup().get();
        ListView list = screen.findViewById(R.id.scenery_order_tracking_listview);
        // Two track states are expected, read from the track screen's own list.
        assertEquals(2, list.getAdapter().getCount());
        // newest first, as GetHotelOrderStateTrack answers (the detail's own list starts with "订单已提交")
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("等待支付", ((TextView) first.findViewById(R.id.scenery_order_track_item_state)).getText().toString());
    }

    @Test
    public void payOpensThePaymentForTheOrder() throws Exception {
        // payment() already checks the screen class and the serial, so only the contact mobile
        // extra is left to check here.
        assertEquals("13800000000", payment().getStringExtra("linkMobile"));
    }

    @Test
    public void cancelNeedsAReason() throws Exception {
        PopupWindow picker = cancelReasons();

        // Confirming with no reason chosen must show the choose-reason toast and leave the picker
        // open.
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(from.getString(R.string.order_choose_cancel_reason), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());

        ((ListView) picker.getContentView().findViewById(R.id.lv_picker)).performItemClick(null, 0, 0);
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> from.getString(R.string.order_cancel_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(from.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
        assertEquals(OrderCenterActivity.class.getName(), started(from).getComponent().getClassName());
    }

    @Test
    public void refundDetailListsTheRefunds() throws Exception {
        // The "chakan" action opens the refund detail screen for the order.
        jump("chakan");
        Intent started = started(from);
        assertEquals(HotelRefundDetailActivity.class.getName(), started.getComponent().getClassName());
        HotelRefundDetailActivity refund = Robolectric.buildActivity(HotelRefundDetailActivity.class, started).setup().get();
        final ListView list = refund.findViewById(R.id.lv_refund_detail);
        // header + 2 refunds + footer
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("共2笔", ((TextView) refund.findViewById(R.id.tv_head_count)).getText().toString());
    }

    @Test
    public void refundRowShowsItsAmountAndApplyTime() throws Exception {
        jump("chakan");
        HotelRefundDetailActivity refund = Robolectric.buildActivity(HotelRefundDetailActivity.class, started(from)).setup().get();
        final ListView list = refund.findViewById(R.id.lv_refund_detail);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Row 1 is the first refund, since row 0 is the header.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("退款金额：¥199", ((TextView) row.findViewById(R.id.tv_refund_amount)).getText().toString());
        assertEquals("申请时间：2030-05-18 10:00", ((TextView) row.findViewById(R.id.tv_apply_time)).getText().toString());
    }

    @Test
    public void refundApplyRouteOpensTheDomesticRefund() throws Exception {
        HtiRefundActivity refund = refund();
        // The two reasons were already waited for in refund(). The serial in extras comes from
        // order().
        assertEquals(2, ((ListView) refund.findViewById(R.id.lv_refund_reason)).getAdapter().getCount());
        assertEquals("HS1001", refund.extras.getString("orderSerialId"));
    }

    @Test
    public void guestOrderIsKeptOnTheDevice() throws Exception {
        // An empty member id makes this a guest. The route then names a different serial and a
        // booking mobile.
        AccountPrefs.getInstance(from).setMemberId("");
        Router.urlRoute("tcgo://hotel/orderdetails?orderserialID=HS2002&YudingMobile=13900000000").start(from);
        Robolectric.buildActivity(OrderHotelDetail.class, started(from)).setup();
        // The store is built over the app's HotelOrder DAO, and the wait polls until the detail
        // screen has saved the row.
        final HotelOrderStore store = new HotelOrderStore(DatabaseManager.getDaoSession().getHotelOrderDao());
        waitFor(() -> store.findBySerialId("HS2002") != null);
        HotelOrder stored = store.findBySerialId("HS2002");
        assertEquals("13900000000", stored.getYudingMobile());
        assertEquals("测试酒店甲", stored.getHotelName());
    }
}
