/*
 * Adapter for HotelRequestContext that leaves only onSuccess abstract. Business errors, transport
 * errors and cancellation are silently ignored unless a subclass overrides them.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 只需实现onSuccess的请求回调，其余回调默认不处理
 */
public abstract class RequestCallback implements HotelRequestContext {

    @Override
    public void onBizError(JsonResponse response, RequestInfo requestInfo) {
    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
    }

    @Override
    public void onCanceled(CancelInfo cancelInfo) {
    }
}
