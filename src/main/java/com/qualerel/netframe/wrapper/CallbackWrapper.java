/*
 * Turns network callbacks into listener calls delivered through a Handler: failures become cancel
 * or error notifications, and results are reported through notifyResult. Each notification is
 * skipped when the listener is null and otherwise posted to the handler, so listener methods run
 * on the handler's thread, not the calling thread.
 */
package com.qualerel.netframe.wrapper;

import android.os.Handler;

import com.qualerel.net.RealRequest;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.NetRequest;
import com.qualerel.netframe.client.NetCallback;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 回调包装器
 */
public abstract class CallbackWrapper implements NetCallback {
    private final NetRequest request;
    private final HotelRequestContext listener;
    private final Handler handler;

    public CallbackWrapper(NetRequest request, HotelRequestContext listener, Handler handler) {
        this.request = request;
        this.listener = listener;
        this.handler = handler;
    }

    public NetRequest getRequest() {
        return request;
    }

    @Override
    public void onFailure(RealRequest call, final HttpException e) {
        // Error code -4 is treated as cancellation and reported through onCanceled instead of
        // onError.
        if (e.getErrorCode() == -4) {
            notifyCanceled();
        } else {
            notifyError(e);
        }
    }

    protected void notifyError(final HttpException error) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(new ErrorInfo(error), new RequestInfo(request));
                }
            });
        }
    }

    protected void notifyResult(final JsonResponse response, final boolean success) {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The RequestInfo is built when the posted task runs, on the handler's thread.
                    RequestInfo info = new RequestInfo(request);
                    // The success flag picks the listener method: true reports onSuccess, and
                    // false reports onBizError with the same response.
                    if (success) {
                        listener.onSuccess(response, info);
                    } else {
                        listener.onBizError(response, info);
                    }
                }
            });
        }
    }

    protected void post(Runnable runnable) {
        // The handler must be non-null; RequestWrapper passes one bound to the main looper.
        handler.post(runnable);
    }

    protected void notifyCanceled() {
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onCanceled(new CancelInfo());
                }
            });
        }
    }
}
