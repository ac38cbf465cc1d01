/*
 * Callback set with one method per request outcome: transport error, business failure, success and
 * cancellation; only cancellation receives no RequestInfo.
 */
package com.qualerel.go.project.hotel.callback;

import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public interface HotelRequestListener {
    public void  onRequestError(ErrorInfo errorInfo, RequestInfo requestInfo);

    public void  onBizFailure(JsonResponse jsonResponse, RequestInfo requestInfo);

    public void  onRequestSuccess(JsonResponse jsonResponse, RequestInfo requestInfo);

    public void  onRequestCanceled(CancelInfo cancelInfo);
}
