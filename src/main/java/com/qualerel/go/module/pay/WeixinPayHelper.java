/*
 * Starts a WeChat payment. pay first uses the WeChat SDK to check that the app is installed and
 * that its supported API level reaches 0x22000001, showing a toast and stopping if either check
 * fails. Only then does it send the PaymentReq to the WEIXINPAY service. On success it copies the
 * server's fields into a PayReq, registers the returned appId and sends the request through
 * IWXAPI. The final payment outcome is not received here; business errors post PaymentDataEvent
 * with channel "wx", and network errors toast.
 */
package com.qualerel.go.module.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.qualerel.go.module.pay.event.PaymentDataEvent;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.entity.WeixinPayResponse;
import com.qualerel.go.module.pay.webservice.CommunalPaymentParameter;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付处理类
 */

public class WeixinPayHelper {

    private PayBaseActivity activity;

    public WeixinPayHelper(PayBaseActivity activity) {
        this.activity = activity;
    }

    public void pay(PaymentReq pay) {
        // This API instance only serves the installed and version checks, with a fixed id string.
        // The payment itself goes through a second instance built from the appId the server
        // returns.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        // The flag stays false whenever either check fails, so the network request is sent only
        // when both pass.
        boolean isPaySupported = false;

        // 检查是否已安装微信
        if (!msgApi.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信客户端", activity);
        } else {
            // 判断微信是否支持支付功能
            if (msgApi.getWXAppSupportAPI() >= 0x22000001) {
                isPaySupported = true;
            } else {
                ToastUtils.showToast("您的微信版本不支持支付，请升级至最新版本", activity);
            }
        }

        if (isPaySupported) {

            NetRequest request = RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.WEIXINPAY),
                    pay, WeixinPayResponse.class);
            activity.requestWithLoading(request,new HotelRequestContext() {
                @Override
                public void onSuccess(JsonResponse json, RequestInfo info) {
                    final WeixinPayResponse response = (WeixinPayResponse) json.getPreParseResponseBody();

                    // A missing body stops here with a toast, before any SDK call.
                    if (response == null) {
                        ToastUtils.showToast("没有拿到支付信息", activity);
                        return;
                    }
                    String appId = response.appId;
                    String partnerId = response.partnerId;
                    String prepayId = response.prepayId;
                    String nonceStr = response.nonceStr;
                    String sign = response.sign;
                    String timeStamp = response.timeStamp;
                    String packageValue = response.packageValue;
                    IWXAPI api;
                    // 支付之前注册微信
                    api = WXAPIFactory.createWXAPI(activity, appId);
                    api.registerApp(appId);

                    // The sign arrives from the server together with the other fields, so every
                    // field is copied exactly as received, without changes.
                    PayReq req = new PayReq();
                    req.appId = appId;
                    req.partnerId = partnerId;
                    req.prepayId = prepayId;
                    req.nonceStr = nonceStr;
                    req.timeStamp = timeStamp;
                    req.packageValue = packageValue;
                    req.sign = sign;

                    // sendReq hands the request to the WeChat app; any later result is not handled
                    // in this class.
                    api.sendReq(req);
                }

                @Override
                public void onBizError(JsonResponse json, RequestInfo info) {
                    // Same event type as the Alipay path, but tagged "wx".
                    PaymentDataEvent event = new PaymentDataEvent(json.getRspCode(), json.getRspDesc(), "wx");
                    EventBus.getDefault().post(event);
                }

                @Override
                public void onError(ErrorInfo error, RequestInfo info) {
                    // Transport failures only show the error description as a toast.
                    ToastUtils.showToast(error.getDesc(), activity);

                }

                @Override
                public void onCanceled(CancelInfo cancelInfo) {
                }
            });
        }
    }
}
