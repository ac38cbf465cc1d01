/*
 * Turns the order detail passed through startForResult into a payment request for the base payment
 * screen, then finishes with RESULT_OK when a payment event with code 0 arrives. onCreate reads
 * the order only from the EXTRA_ORDER extra, so startForResult is the way to open this screen.
 */
package com.qualerel.go.project.train.ui.activity.support;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualerel.go.module.pay.BasePaymentActivity;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.event.PayResultEvent;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.train.entity.obj.OrderDetailObj;

/**
 * 火车票支付方式：按订单详情组织支付请求交给收银台，支付成功返回 RESULT_OK
 */
public class TrainPaymentOptionActivity extends BasePaymentActivity {

    private static final String EXTRA_ORDER = "order_detail";

    /**
     * The caller's requestCode comes back with RESULT_OK only after a successful payment event.
     */
    public static void startForResult(Activity activity, OrderDetailObj orderDetail, int requestCode) {
        Intent intent = new Intent(activity, TrainPaymentOptionActivity.class);
        intent.putExtra(EXTRA_ORDER, orderDetail);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("支付");
        OrderDetailObj orderDetail = (OrderDetailObj) getIntent().getSerializableExtra(EXTRA_ORDER);

        PaymentReq paymentReq = new PaymentReq();
        paymentReq.projectTag = "huoche";
        paymentReq.orderId = orderDetail.OrderSerialNo;
        paymentReq.orderSerialId = orderDetail.SerialId;
        paymentReq.memberId = AccountPrefs.getInstance(this).getMemberId();
        paymentReq.orderMemberId = orderDetail.MemberId;
        paymentReq.mobile = orderDetail.PhoneNum;
        // Goods name and description are display text built from the stations, train number and
        // departure date.
        paymentReq.goodsName = orderDetail.FromStation + "-" + orderDetail.ToStation;
        paymentReq.goodsDesc = orderDetail.TrainNo + " " + orderDetail.DepartDate;
        paymentReq.totalAmount = orderDetail.PayPrice;
        paymentReq.payInfo = orderDetail.paymentInfo;
        bindPaymentReq(paymentReq);
    }

    @Override
    public void handlePaymentEvent(PayResultEvent event) {
        // Only code 0 is handled. Any other event code leaves this screen open and sets no result.
        if (event.code == 0) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
