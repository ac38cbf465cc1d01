/*
 * Opens the shared checkout for an order started from a web page, builds a PaymentReq from the
 * page parameters and hands it to BasePaymentActivity. The parameters travel as json in the Intent
 * and are restored in onCreate into the params field, which the later payment callbacks read.
 * backType decides how the page returns. In callBack mode the page is started for a result and
 * reports status "0" on success or "1" when payment is abandoned; in other modes a successful
 * payment may route to paySucUrl.
 */
package com.qualerel.go.module.webapp.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.pay.BasePaymentActivity;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.event.PayResultEvent;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.module.webapp.core.utils.WebappJson;
import com.qualerel.go.module.webapp.entity.pay.cbdata.PayPlatformCBData;
import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformOrderInfoObject;
import com.qualerel.go.module.webapp.entity.pay.params.PayPlatformParamsObject;
import com.qualerel.urlroute.Router;

/**
 * 统一收银台：H5（web/payplatform、common/payplatform）与订单中心的待支付订单从这里进入支付
 */
public class WebappPlatformPaymentActivity extends BasePaymentActivity {

    /**
     * Intent key for the json form of PayPlatformParamsObject; start writes it and onCreate reads
     * it.
     */
    private static final String EXTRA_PARAMS = "pay_platform_params";
    /**
     * 回调H5的结果，PayPlatfrom 按此键读取
     */
    private static final String EXTRA_CALLBACK = "platform_payment_callback";

    /**
     * Set in onCreate; handlePaymentEvent and onPaymentAbandoned read backType and orderInfo from
     * it.
     */
    private PayPlatformParamsObject params;

    /**
     * backType 为 callBack 时以 params.requestCode 等待结果，其余直接打开
     */
    public static void start(Activity activity, PayPlatformParamsObject params) {
        Intent intent = new Intent(activity, WebappPlatformPaymentActivity.class);
        // getDataParams.reqBodyObj 里是 WebappJson 留下的 JsonElement，不能序列化：以 json 传递
        intent.putExtra(EXTRA_PARAMS, WebappJson.getInstance().toJson(params));
        if (PayPlatformParamsObject.BACKTYPE_CALLBACK.equals(params.backType)) {
            activity.startActivityForResult(intent, params.requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Same as start, for callers holding a BaseActivity.
     */
    public static void startPayment(BaseActivity activity, PayPlatformParamsObject params) {
        start(activity, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the object that start serialized; fields absent from the json stay null.
        params = WebappJson.getInstance().fromJson(getIntent().getStringExtra(EXTRA_PARAMS), PayPlatformParamsObject.class);
        // A missing orderInfo is replaced by an empty object so the lookups below yield null
        // instead of failing, while params.orderInfo itself stays null.
        PayPlatformOrderInfoObject orderInfo = params.orderInfo != null ? params.orderInfo : new PayPlatformOrderInfoObject();
        setTitle(!TextUtils.isEmpty(orderInfo.headerTitle) ? orderInfo.headerTitle : "收银台");

        PaymentReq paymentReq = new PaymentReq();
        paymentReq.projectTag = params.projectTag;
        // A non-empty top-level payInfo, orderId or orderSerialId wins; otherwise the value nested
        // in orderInfo is used.
        paymentReq.payInfo = !TextUtils.isEmpty(params.payInfo) ? params.payInfo : orderInfo.payInfo;
        paymentReq.orderId = !TextUtils.isEmpty(params.orderId) ? params.orderId : orderInfo.orderId;
        paymentReq.orderSerialId = !TextUtils.isEmpty(params.orderSerialId) ? params.orderSerialId : orderInfo.orderSerialId;
        // The member id is taken from AccountPrefs, not from the page.
        paymentReq.memberId = AccountPrefs.getInstance(this).getMemberId();
        paymentReq.mobile = params.userPhoneNo;
        paymentReq.goodsName = orderInfo.goodsName;
        paymentReq.goodsDesc = orderInfo.goodsDesc;
        paymentReq.totalAmount = orderInfo.totalAmount;
        paymentReq.orderFrom = params.orderFrom;
        paymentReq.orderMemberId = params.orderMemberId;
        paymentReq.extendOrderType = params.extendOrderType;
        bindPaymentReq(paymentReq);
    }

    /**
     * 支付成功：回调H5或打开支付成功页，然后关闭收银台
     */
    @Override
    public void handlePaymentEvent(PayResultEvent event) {
        // Any non-zero code leaves the checkout open with no result set.
        if (event.code != 0) {
            return;
        }
        if (PayPlatformParamsObject.BACKTYPE_CALLBACK.equals(params.backType)) {
            // In callBack mode, success returns RESULT_OK with status "0" under EXTRA_CALLBACK.
            setResult(RESULT_OK, callbackData("0"));
        } else if (params.orderInfo != null && !TextUtils.isEmpty(params.orderInfo.paySucUrl)) {
            // Other modes open paySucUrl when it is present; without it the checkout simply
            // closes.
            Router.urlRoute(params.orderInfo.paySucUrl).start(this);
        }
        finish();
    }

    @Override
    public void onPaymentAbandoned() {
        // Only records RESULT_CANCELED with status "1" and does not finish the page; outside
        // callBack mode nothing is set.
        if (PayPlatformParamsObject.BACKTYPE_CALLBACK.equals(params.backType)) {
            setResult(RESULT_CANCELED, callbackData("1"));
        }
    }

    private Intent callbackData(String status) {
        PayPlatformCBData callback = new PayPlatformCBData();
        callback.status = status;
        // Wraps the status in a PayPlatformCBData stored under EXTRA_CALLBACK.
        return new Intent().putExtra(EXTRA_CALLBACK, callback);
    }
}
