/*
 * Runs the international hotel order actions from the order centre: cancel, pay, refund apply, the
 * order detail, both invoice kinds and choosing the invoice title. The shared flows and the from
 * activity come from HotelOrderTestBase, which works on the order that order() returns. openDetail
 * reaches the detail by route and waits for it to load. The invoice tests then start each invoice
 * screen from the detail's startActivityForResult Intent and read the result the screen sets.
 */
package com.qualerel.go.project.hotel;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.address.entity.reqbody.AddressObject;
import com.qualerel.go.module.ordercenter.OrderCenterActivity;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;
import com.qualerel.go.module.webapp.core.bundle.WebViewBundle;
import com.qualerel.go.project.hotel.invoice.InternationalWriteElectronInvoiceActivity;
import com.qualerel.go.project.hotel.invoice.InternationalWritePaperInvoiceActivity;
import com.qualerel.go.project.hotel.orderbusiness.InternationalOrderHotelDetail;
import com.qualerel.urlroute.Router;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An international hotel order from the order centre: pay, cancel, delete, refund apply (refused
 * without a reason), the order detail and its electronic and paper invoices, the invoice title
 * picked from the title list page.
 */
public class InternationalHotelOrderTest extends HotelOrderTestBase {

    /**
     * The order that the base class's flows act on; its orderSerialId is the same IS1001 that
     * openDetail routes to.
     */
    @Override
    protected OrderCombObject order() {
        OrderCombObject order = new OrderCombObject();
        order.projectTag = "guojijiudian";
        order.orderId = "I1001";
        order.orderSerialId = "IS1001";
        order.extendOrderType = "0";
        order.phoneNumber = "13800000000";
        return order;
    }

    /**
     * The hotel name being filled is taken as the sign that the detail reply has arrived.
     */
    private static InternationalOrderHotelDetail openDetail(BaseActivity from) throws Exception {
        Router.urlRoute("tcgo://internationalHotel/orderDetail?orderSerialId=IS1001").start(from);
        Intent started = started(from);
        assertEquals(InternationalOrderHotelDetail.class.getName(), started.getComponent().getClassName());
        InternationalOrderHotelDetail detail = Robolectric.buildActivity(InternationalOrderHotelDetail.class, started).setup().get();
        final TextView name = detail.findViewById(R.id.tv_hotel_name);
        waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    @Test
    public void cancelWithAReasonRefreshesTheOrderList() throws Exception {
        // cancelReasons shows the reason picker; the item at position 1 is chosen before
        // confirming.
        PopupWindow picker = cancelReasons();
        ((ListView) picker.getContentView().findViewById(R.id.lv_picker)).performItemClick(null, 1, 1);
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        // A successful cancel starts OrderCenterActivity again and shows order_cancel_success.
        assertEquals(OrderCenterActivity.class.getName(), started(from).getComponent().getClassName());
        assertEquals(from.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payChecksTheOrderThenOpensThePayment() throws Exception {
        // false is the default, so the test fails if the payment Intent lacks isInternational.
        assertTrue(payment().getBooleanExtra("isInternational", false));
    }

    @Test
    public void refundApplyNeedsAReason() throws Exception {
        HtiRefundActivity refund = refund();
        ListView reasons = refund.findViewById(R.id.lv_refund_reason);

        // Submitting without a reason only shows a toast; the screen stays open.
        refund.findViewById(R.id.btn_submit_refund).performClick();
        assertEquals("请选择申请退款原因", ShadowToast.getTextOfLatestToast());
        assertFalse(refund.isFinishing());

        // Choosing the first reason makes the same submit go through; the screen then finishes
        // once the request is answered, so the test waits on isFinishing.
        reasons.performItemClick(null, 0, 0);
        refund.findViewById(R.id.btn_submit_refund).performClick();
        waitFor(refund::isFinishing);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderDetailShowsTheOrder() throws Exception {
        InternationalOrderHotelDetail detail = openDetail(from);
        assertEquals("测试国际酒店", ((TextView) detail.findViewById(R.id.tv_hotel_name)).getText().toString());
        assertEquals("待支付", ((TextView) detail.findViewById(R.id.tv_order_status)).getText().toString());
    }

    @Test
    public void electronInvoiceIsSavedForTheOrder() throws Exception {
        InternationalOrderHotelDetail detail = openDetail(from);
        detail.findViewById(R.id.tv_electron_invoice).performClick();
        // The invoice screen is started for a result, so it is read from
        // getNextStartedActivityForResult.
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(InternationalWriteElectronInvoiceActivity.class.getName(), started.getComponent().getClassName());
        // bill_play is put on the Intent by the test before the screen is built, giving it an
        // invoice title.
        started.putExtra("bill_play", "上海测试有限公司");
        InternationalWriteElectronInvoiceActivity invoice = Robolectric.buildActivity(InternationalWriteElectronInvoiceActivity.class, started).setup().get();
        final TextView notice = invoice.findViewById(R.id.tv_invoice_notice);
        // The notice is filled by a request, so the test waits for it before submitting.
        waitFor(() -> notice.getText().length() > 0);
        ((EditText) invoice.findViewById(R.id.et_email)).setText("guest@example.com");
        // menu_item_right is the submit action; the screen finishes after the request succeeds.
        invoice.findViewById(R.id.menu_item_right).performClick();
        waitFor(invoice::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The result code 100 is set before the screen finishes.
        assertEquals(100, shadowOf(invoice).getResultCode());
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void paperInvoiceIsPostedToTheChosenAddress() throws Exception {
        InternationalOrderHotelDetail detail = openDetail(from);
        detail.findViewById(R.id.tv_paper_invoice).performClick();
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(InternationalWritePaperInvoiceActivity.class.getName(), started.getComponent().getClassName());
        AddressObject address = new AddressObject();
        address.reciverName = "张三";
        address.reciverMobileNumber = "13800000000";
        address.reciverProvinceName = "上海";
        address.reciverCityName = "上海市";
        address.reciverDistrictName = "浦东新区";
        address.reciverStreetAddress = "测试路1号";
        started.putExtra("bill_play", "上海测试有限公司");
        // Besides the title, the screen is given title type "1" and the receiving address in
        // recieverObj.
        started.putExtra("extra_invoice_title_type_id", "1");
        started.putExtra("recieverObj", address);
        InternationalWritePaperInvoiceActivity invoice = Robolectric.buildActivity(InternationalWritePaperInvoiceActivity.class, started).setup().get();
        final TextView notice = invoice.findViewById(R.id.tv_invoice_notice);
        waitFor(() -> notice.getText().length() > 0);
        invoice.findViewById(R.id.menu_item_right).performClick();
        waitFor(invoice::isFinishing);
        assertEquals(100, shadowOf(invoice).getResultCode());
        // invoiceAdd joins province, city, district and street with no separators: 上海 + 上海市 + 浦东新区
        // + 测试路1号; the name and mobile are left out.
        assertEquals("上海上海市浦东新区测试路1号", shadowOf(invoice).getResultIntent().getStringExtra("invoiceAdd"));
    }

    @Test
    public void invoiceTitleIsPickedFromTheTitleListPage() throws Exception {
        InternationalOrderHotelDetail detail = openDetail(from);
        detail.findViewById(R.id.tv_electron_invoice).performClick();
        Intent started = shadowOf(detail).getNextStartedActivityForResult().intent;
        InternationalWriteElectronInvoiceActivity invoice = Robolectric.buildActivity(InternationalWriteElectronInvoiceActivity.class, started).setup().get();
        // The title row opens the web title list for a result, with request code 2000 and a
        // WebViewBundle whose url contains titleList.
        invoice.findViewById(R.id.rl_invoice_title).performClick();
        ShadowActivity.IntentForResult titles = shadowOf(invoice).getNextStartedActivityForResult();
        assertEquals(2000, titles.requestCode);
        assertTrue(((WebViewBundle) titles.intent.getSerializableExtra("webViewBundle")).url.contains("titleList"));
        // The result is a URL-encoded JSON string under the key result; the screen decodes it and
        // takes its title field as the invoice title.
        shadowOf(invoice).receiveResult(titles.intent, Activity.RESULT_OK,
                new Intent().putExtra("result", URLEncoder.encode("{\"title\":\"上海测试有限公司\",\"type\":\"1\"}", "UTF-8")));
        assertEquals("上海测试有限公司", invoice.getInvoiceTitle());
    }
}
