/*
 * Starts an Alipay payment and turns its outcome into app events. pay sends the caller's
 * PaymentReq to the ALISECUREPAY service through the activity's loading request. On success, the
 * response's content string is given to the Alipay SDK's PayTask on a new background thread. The
 * raw result string comes back through handler as message what=1 and is parsed by Result; status
 * "9000" posts PayResultEvent(0, "alisecure") on the default EventBus. Business errors post a
 * PaymentDataEvent instead, and network errors only show a toast.
 */
package com.qualerel.go.module.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.qualerel.go.module.pay.event.PayResultEvent;
import com.qualerel.go.module.pay.event.PaymentDataEvent;
import com.qualerel.go.module.pay.entity.AliSecurePayResponse;
import com.qualerel.go.module.pay.entity.PaymentReq;
import com.qualerel.go.module.pay.entity.Result;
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
 * 支付宝处理类
 */
public class AliPayHelper {

    /**
     * The activity runs the request with its loading UI, serves as the context for PayTask and
     * toasts, and is held for the helper's whole life.
     */
    private PayBaseActivity activity;

    public AliPayHelper(PayBaseActivity activity) {
        this.activity = activity;
    }

    // 支付宝支付
    public void pay(PaymentReq pay) {
        // The PaymentReq is the request body, and the reply is pre-parsed into
        // AliSecurePayResponse, which onSuccess casts back.
        NetRequest request = RequestFactory.create(new ServiceRequest(CommunalPaymentParameter.ALISECUREPAY), pay, AliSecurePayResponse.class);
        activity.requestWithLoading(request, new HotelRequestContext() {
            @Override
            public void onSuccess(JsonResponse json, RequestInfo info) {
                // 返回支付宝的参数，调用支付宝支付
                final AliSecurePayResponse response = (AliSecurePayResponse) json.getPreParseResponseBody();

                // When the parsed body is null, nothing follows: no toast, no event and no SDK
                // call.
                if (response != null) {
                    final String content = response.content;
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {

                            // PayTask.pay blocks until the Alipay flow returns, which is why this
                            // runs on a separate thread rather than the main thread.
                            PayTask payTask = new PayTask(activity);

                            // 调用支付接口
                            String rawResult = payTask.pay(content, true);

                            // what=1 must match case 1 in handler. Sending the result through the
                            // handler moves it back to the handler's looper thread before any
                            // toast or event.
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = rawResult;
                            handler.sendMessage(msg);
                        }
                    };

                    // 在子线程中调用支付
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }

            @Override
            public void onBizError(JsonResponse json, RequestInfo info) {
                // The channel tag "alisecure" is the same one the success event uses, so
                // subscribers can tell Alipay failures from the "wx" ones.
                PaymentDataEvent event = new PaymentDataEvent(json.getRspCode(), json.getRspDesc(),
                        "alisecure");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(ErrorInfo error, RequestInfo info) {
                // A transport-level failure only shows the error description; no event is posted.
                ToastUtils.showToast(error.getDesc(), activity);
            }

            // A cancelled request is ignored: no event and no message.
            @Override
            public void onCanceled(CancelInfo cancelInfo) {
            }
        });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs AliPayHelper. The
     * helper must therefore be created on a thread with a looper, normally the main thread, or
     * construction throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    // Result parses the raw SDK string. TextUtils.equals below tolerates a null
                    // resultStatus by simply matching nothing.
                    Result resultObj = new Result((String) msg.obj);
                    String resultStatus = resultObj.resultStatus;
                    // 支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new PayResultEvent(0, "alisecure"));
                    }

                    // “8000”代表支付结果还在等待确认
                    else if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToast("支付结果确认中", activity);
                    }
                    else if (TextUtils.equals(resultStatus, "4000")) {
                    }
                    else if (TextUtils.equals(resultStatus, "6001")) {
                    }

                    break;

                default:
                    break;
            }
        }
    };
}
