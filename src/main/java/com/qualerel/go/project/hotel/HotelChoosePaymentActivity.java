/*
 * Payment screen for a hotel order. onCreate reads the order details from the intent and sends one
 * pay-info request, domestic or international. A successful response goes through buildPaymentReq
 * to a PaymentReq, which is bound to the inherited payment flow before payment is enabled.
 * Failures hide the progress and show a toast through the shared PayInfoHandler.
 * handlePaymentEvent closes the screen once the inherited flow reports success.
 */
package com.qualerel.go.project.hotel;

import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.go.module.database.entity.HotelOrder;
import com.qualerel.go.module.pay.BasePaymentActivity;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.event.PayResultEvent;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.hotel.callback.HotelResponseHandler;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelOrderPayInfoReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.InternationalPayInfoReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelOrderPayInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.GetInternationalPayInfoResBody;
import com.qualerel.go.project.hotel.entity.resbody.HotelOrderPayInfoParams;
import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.urlroute.Router;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 酒店订单支付：取订单支付信息（国内 GetHotelOrderPayInfo，发票 getinvoicepayinfo，国际 getorderpayinfo），
 * 交给收银台选择支付方式
 */
public class HotelChoosePaymentActivity extends BasePaymentActivity {

    /**
     * Order fields read once from the intent in onCreate and copied into the pay-info request and
     * the PaymentReq.
     */
    private String orderSerialId;
    private String linkMobile;
    private String extendOrderType;
    private String orderMemberId;
    /**
     * Picks the endpoint: isInternational selects the international request; otherwise
     * isInvoicePay selects the invoice endpoint over the order endpoint.
     */
    private boolean isInvoicePay;
    private boolean isInternational;
    /**
     * Only whether it is null matters here: when it is present, the member id sent is empty.
     */
    private HotelOrder hotelOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择支付方式");
        orderSerialId = getIntent().getStringExtra("orderSerialId");
        linkMobile = getIntent().getStringExtra("linkMobile");
        extendOrderType = getIntent().getStringExtra("extendOrderType");
        orderMemberId = getIntent().getStringExtra("orderMemberId");
        isInvoicePay = getIntent().getBooleanExtra("isInvoicePay", false);
        isInternational = getIntent().getBooleanExtra("isInternational", false);
        hotelOrder = (HotelOrder) getIntent().getSerializableExtra("hotelOrder");
        // Progress is shown before the request, and every failure path below hides it.
        showProgress();
        if (isInternational) {
            requestInternationalPayInfo();
        } else {
            requestPayInfo();
        }
    }

    /**
     * 非会员（带 hotelOrder）不传会员ID
     */
    private String getMemberId() {
        // For example, with hotelOrder present, "" goes out as memberId in both requests and in
        // the PaymentReq; without it, the member id from AccountPrefs is used.
        return hotelOrder != null ? "" : AccountPrefs.getInstance(this).getMemberId();
    }

    private void requestPayInfo() {
        GetHotelOrderPayInfoReqBody reqBody = new GetHotelOrderPayInfoReqBody();
        reqBody.orderSerialId = orderSerialId;
        reqBody.memberId = getMemberId();
        reqBody.linkMobile = linkMobile;
        // Optional fields are set only when the intent gave a non-empty value; otherwise the
        // request body keeps its own default.
        if (!TextUtils.isEmpty(extendOrderType)) {
            reqBody.extendOrderType = extendOrderType;
        }
        if (!TextUtils.isEmpty(orderMemberId)) {
            reqBody.orderMemberId = orderMemberId;
        }
        ServiceRequest request = new ServiceRequest(isInvoicePay ? HotelParameter.GET_HOTEL_INVOICE_PAYINFO
                : HotelParameter.GET_HOTEL_ORDER_PAYINFO);
        sendRequest(RequestFactory.create(request, reqBody, GetHotelOrderPayInfoResBody.class), new PayInfoHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetHotelOrderPayInfoResBody resBody = (GetHotelOrderPayInfoResBody) jsonResponse.getPreParseResponseBody();
                // A success without order parameters hides the progress and returns, leaving
                // payment not enabled.
                if (resBody == null || resBody.orderPayInfoParams == null) {
                    hideProgress();
                    return;
                }
                HotelOrderPayInfoParams params = resBody.orderPayInfoParams;
                PaymentReq paymentReq = buildPaymentReq("jiudian", resBody.payInfo, params.hotelName, params.totalAmoutPrice);
                // Domestic orders add the batch order id and use the room type as the goods
                // description.
                paymentReq.batchOrderId = params.batchOrderId;
                paymentReq.goodsDesc = params.roomType;
                bindPaymentReq(paymentReq);
                enablePay();
            }
        });
    }

    private void requestInternationalPayInfo() {
        InternationalPayInfoReqBody reqBody = new InternationalPayInfoReqBody();
        // The international body uses its own field names (OrderSerialId, bookMobile and the
        // capitalised optional fields) for the same values.
        reqBody.OrderSerialId = orderSerialId;
        reqBody.memberId = getMemberId();
        reqBody.bookMobile = linkMobile;
        if (!TextUtils.isEmpty(extendOrderType)) {
            reqBody.ExtendOrderType = extendOrderType;
        }
        if (!TextUtils.isEmpty(orderMemberId)) {
            reqBody.OrderMemberId = orderMemberId;
        }
        ServiceRequest request = new ServiceRequest(HotelParameter.GET_INTERNATIONAL_PAY_INFO);
        sendRequest(RequestFactory.create(request, reqBody, GetInternationalPayInfoResBody.class), new PayInfoHandler() {
            @Override
            public void onSucces(JsonResponse jsonResponse, RequestInfo requestInfo) {
                GetInternationalPayInfoResBody resBody = (GetInternationalPayInfoResBody) jsonResponse.getPreParseResponseBody();
                if (resBody == null) {
                    hideProgress();
                    return;
                }
                // Uses the "guojijiudian" project tag and the room policy name as the goods
                // description, where the domestic path uses "jiudian" and the room type.
                PaymentReq paymentReq = buildPaymentReq("guojijiudian", resBody.payInfo, resBody.hotelName, resBody.totalPrice);
                paymentReq.goodsDesc = resBody.roomPolicyName;
                bindPaymentReq(paymentReq);
                enablePay();
            }
        });
    }

    /**
     * Fills the fields that both paths share, using the order serial id as both orderSerialId and
     * orderId; the caller adds its path's own fields before binding.
     */
    private PaymentReq buildPaymentReq(String projectTag, String payInfo, String hotelName, String totalAmount) {
        PaymentReq paymentReq = new PaymentReq();
        paymentReq.projectTag = projectTag;
        paymentReq.payInfo = payInfo;
        paymentReq.orderSerialId = orderSerialId;
        paymentReq.orderId = orderSerialId;
        paymentReq.memberId = getMemberId();
        paymentReq.mobile = linkMobile;
        paymentReq.goodsName = hotelName;
        paymentReq.totalAmount = totalAmount;
        paymentReq.orderMemberId = orderMemberId;
        paymentReq.extendOrderType = extendOrderType;
        return paymentReq;
    }

    /**
     * 支付成功（code 0）：打开订单详情并关闭本页；其它结果留在本页
     */
    @Override
    public void handlePaymentEvent(PayResultEvent event) {
        // Any non-zero code returns without closing the screen.
        if (event.code != 0) {
            return;
        }
        // Only domestic orders open the order-detail route, built from the serial id;
        // international orders just close.
        if (!isInternational) {
            Router.urlRoute("tcgo://hotel/orderdetails?orderserialID=" + orderSerialId).start(this);
        }
        finish();
    }

    /**
     * Shared failure handling for both requests: business errors show the server's description as
     * a toast, other errors go through HotelUtils, and both hide the progress; subclasses supply
     * only onSucces.
     */
    private abstract class PayInfoHandler extends HotelResponseHandler {
        @Override
        public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
            hideProgress();
            ToastUtils.show(jsonResponse.getRspDesc(), HotelChoosePaymentActivity.this);
        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
            hideProgress();
            HotelUtils.showErrorToast(errorInfo, HotelChoosePaymentActivity.this);
        }
    }
}
