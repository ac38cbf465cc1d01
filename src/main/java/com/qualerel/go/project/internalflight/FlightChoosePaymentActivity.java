/*
 * The flight checkout screen. It loads the order's payment info and passes it to the shared
 * payment base class. The pay button first runs a server-side pre-payment check. onCreate fills
 * payInfo, and onPayBtnClicked later reads its airport fields for that check. Payment itself goes
 * through super.onPayBtnClicked. This happens either right away or from the certificate popup's
 * callback, once the check allows it.
 */
package com.qualerel.go.project.internalflight;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.pay.BasePaymentActivity;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.prefs.AccountPrefs;
import com.qualerel.go.project.internalflight.entity.reqbody.FlightBeforePayCheckReqBody;
import com.qualerel.go.project.internalflight.entity.reqbody.GetFlightOrderPayInfoReqBody;
import com.qualerel.go.project.internalflight.entity.resbody.FlightBeforePayCheckResBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightOrderPayInfoResBody;
import com.qualerel.go.project.internalflight.listener.FlightStateListener;
import com.qualerel.go.project.internalflight.widget.CertificateValidationPopup;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

/**
 * 机票收银台：GetFlightOrderPayInfo 取支付信息交给统一收银台；付款前先做 FlightBeforePayCheck，
 * 证件需确认时弹出 CertificateValidationPopup。
 */
public class FlightChoosePaymentActivity extends BasePaymentActivity {

    /**
     * Intent keys written by launch and read in onCreate.
     */
    private static final String EXTRA_ORDER_ID = "orderId";
    private static final String EXTRA_SERIAL_ID = "orderSerialId";
    private static final String EXTRA_FROM_ORDER_LIST = "fromOrderList";

    private String orderId;
    private String orderSerialId;
    private GetFlightOrderPayInfoResBody payInfo;

    /**
     * @param fromOrderList 从订单中心进入时为 true
     */
    public static void launch(BaseActivity context, String orderId, String serialId, boolean fromOrderList) {
        // The activity is started without waiting for a result.
        Intent intent = new Intent(context, FlightChoosePaymentActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_SERIAL_ID, serialId);
        intent.putExtra(EXTRA_FROM_ORDER_LIST, fromOrderList);
        context.startActivity(intent);
    }

    /**
     * 查询订单支付信息（GetFlightOrderPayInfo）；加载提示由调用方自己显示，loadingTextRes 为其文案
     */
    public static String requestPayInfo(BaseActivity context, String orderId, String serialId, int loadingTextRes, RequestCallback callback) {
        // The member id comes from AccountPrefs. The returned request id is the value from
        // sendRequest, which callers can pass to cancelRequest.
        GetFlightOrderPayInfoReqBody reqBody = new GetFlightOrderPayInfoReqBody();
        reqBody.memberId = AccountPrefs.getInstance(context).getMemberId();
        reqBody.orderId = orderId;
        reqBody.orderSerialId = serialId;
        return context.sendRequest(RequestFactory.create(new ServiceRequest(FlightParameter.GET_FLIGHT_ORDER_PAYINFO),
                reqBody, GetFlightOrderPayInfoResBody.class), callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收银台");
        orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        orderSerialId = getIntent().getStringExtra(EXTRA_SERIAL_ID);
        // The progress view is hidden again in the two error callbacks.
        showProgress();
        requestPayInfo(this, orderId, orderSerialId, 0, new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                // Kept in a field so that onPayBtnClicked can fill the airport fields of the
                // pre-payment check.
                payInfo = (GetFlightOrderPayInfoResBody) response.getPreParseResponseBody();
                if (payInfo == null) {
                    return;
                }
                // Builds the payment request: the project tag is a fixed string, the goods name is
                // the flight number, and the amount and pay info come from the server.
                // bindPaymentReq hands it to the base class.
                PaymentReq paymentReq = new PaymentReq();
                paymentReq.projectTag = "guoneijipiao";
                paymentReq.payInfo = payInfo.payInfo;
                paymentReq.orderId = orderId;
                paymentReq.orderSerialId = orderSerialId;
                paymentReq.memberId = AccountPrefs.getInstance(FlightChoosePaymentActivity.this).getMemberId();
                paymentReq.totalAmount = payInfo.totalAmount;
                paymentReq.goodsName = payInfo.flightNo;
                bindPaymentReq(paymentReq);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                // Server-side business errors show a toast with the response description.
                hideProgress();
                ToastUtils.show(response.getRspDesc(), FlightChoosePaymentActivity.this);
            }

            @Override
            public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                hideProgress();
                // Network and other failures show the error layout with the error details.
                getErrorLayout().setVisibility(View.VISIBLE);
                getErrorLayout().showError(errorInfo, null);
            }
        });
    }

    /**
     * 付款前校验订单和乘机人证件，通过后再交给收银台支付
     */
    @Override
    public void onPayBtnClicked(final View v) {
        // isCheckCert "1" asks the server to check the passengers' certificates as well.
        FlightBeforePayCheckReqBody reqBody = new FlightBeforePayCheckReqBody();
        reqBody.orderId = orderId;
        reqBody.orderSerialId = orderSerialId;
        reqBody.isCheckCert = "1";
        // Before payInfo has loaded, the airport and date fields stay unset and the request is
        // sent without them.
        if (payInfo != null && payInfo.airPortInfo != null) {
            reqBody.depCode = payInfo.airPortInfo.depAirPortCode;
            reqBody.arrCode = payInfo.airPortInfo.arrAirPortCode;
            reqBody.depCityName = payInfo.airPortInfo.depCity;
            reqBody.arrCityName = payInfo.airPortInfo.arrCity;
            reqBody.flyDate = payInfo.airPortInfo.depDate;
        }
        sendRequest(RequestFactory.create(new ServiceRequest(FlightParameter.FLIGHT_BEFORE_PAY_CHECK), reqBody,
                FlightBeforePayCheckResBody.class), new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                FlightBeforePayCheckResBody resBody = (FlightBeforePayCheckResBody) response.getPreParseResponseBody();
                // The check blocks payment only when isSuc is not "1" and errorMsg has text. For
                // example, isSuc "0" with an empty errorMsg falls through to the certificate step
                // and can go on to payment.
                if (resBody != null && !"1".equals(resBody.isSuc) && !TextUtils.isEmpty(resBody.errorMsg)) {
                    ToastUtils.show(resBody.errorMsg, FlightChoosePaymentActivity.this);
                    return;
                }
                // When the server asks for certificate confirmation, payment starts only from the
                // popup's onStart callback. onStop does nothing, so closing the popup that way
                // leaves the order unpaid.
                if (resBody != null && resBody.validationCertificate != null && "1".equals(resBody.validationCertificate.isShow)) {
                    CertificateValidationPopup popup = new CertificateValidationPopup(FlightChoosePaymentActivity.this,
                            resBody.validationCertificate, null);
                    popup.setCallback(new FlightStateListener() {
                        @Override
                        public void onStart() {
                            // This calls the base class directly. Calling onPayBtnClicked here
                            // would run this override again and send the check a second time.
                            FlightChoosePaymentActivity.super.onPayBtnClicked(v);
                        }

                        @Override
                        public void onStop() {
                        }
                    });
                    popup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                    return;
                }
                // With no popup needed, and also when resBody is null, payment proceeds straight
                // away.
                FlightChoosePaymentActivity.super.onPayBtnClicked(v);
            }

            @Override
            public void onBizError(JsonResponse response, RequestInfo requestInfo) {
                // A business error from the check shows a toast, and payment is not started.
                ToastUtils.show(response.getRspDesc(), FlightChoosePaymentActivity.this);
            }
        });
    }
}
