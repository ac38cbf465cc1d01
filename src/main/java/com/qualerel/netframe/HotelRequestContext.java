/*
 * Outcome callbacks for an asynchronous request, split into business success, business failure,
 * transport or parsing errors, and cancellation. The first three also receive the RequestInfo
 * describing the request.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

/**
 * 请求回调，均在主线程回调
 */
public interface HotelRequestContext {

    /**
     * 业务成功：rspType "0" 且 rspCode "0000"
     */
    void onSuccess(JsonResponse response, RequestInfo requestInfo);

    /**
     * 业务失败：响应正常但返回码不是成功
     */
    void onBizError(JsonResponse response, RequestInfo requestInfo);

    /**
     * 网络、http、解析、验签等错误
     */
    void onError(ErrorInfo errorInfo, RequestInfo requestInfo);

    /**
     * Cancellation carries no RequestInfo, only a CancelInfo.
     */
    void onCanceled(CancelInfo cancelInfo);
}
