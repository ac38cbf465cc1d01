/*
 * Contract for sending NetRequests, either blocking or on a background thread with results
 * delivered to a HotelRequestContext. The key returned by executeAsync is the one cancelRequest
 * accepts.
 */
package com.qualerel.netframe;

import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;

/**
 * 请求执行器
 */
public interface RequestExecutor {

    void setBaseUrl(String baseUrl);

    /**
     * 同步执行
     */
    RealResponse execute(NetRequest request) throws HttpException;

    /**
     * 异步执行，结果回调到主线程
     *
     * @return 请求标识，用于{@link #cancelRequest(String)}；请求无效时为null
     */
    String executeAsync(NetRequest request, HotelRequestContext listener);

    /**
     * 取消请求，回调onCanceled
     */
    void cancelRequest(String requestKey);
}
