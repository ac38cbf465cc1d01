/*
 * Funnels the request-context callbacks into two abstract hooks: successful responses and business
 * errors both reach onDataReceived, errors reach onFailure, and cancellation is ignored.
 */
package com.qualerel.go.project.train.frame.net.callback;

import com.qualerel.netframe.HotelRequestContext;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * @Description 网络callback
 */
public abstract class TrainNetCallback implements HotelRequestContext {

    public abstract void onFailure(ErrorInfo errorInfo, RequestInfo requestInfo);

    public abstract void onDataReceived(JsonResponse jsonResponse, RequestInfo requestInfo);

    @Override
    public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
        // Business errors arrive here just like successes, so onDataReceived must inspect the
        // response itself to tell them apart.
        onDataReceived(jsonResponse, requestInfo);
    }

    /**
     * Empty, so a canceled request triggers neither hook.
     */
    @Override
    public void onCanceled(CancelInfo cancelInfo) {

    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
        onFailure(errorInfo, requestInfo);
    }

    @Override
    public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
        onDataReceived(jsonResponse, requestInfo);
    }
}
