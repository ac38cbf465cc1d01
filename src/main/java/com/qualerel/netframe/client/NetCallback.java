/*
 * Receives the results of NetClient.Call.enqueue. The attributes handleResponse returns feed the
 * cache's cacheability check, and an HttpException it throws is routed to onFailure.
 */
package com.qualerel.netframe.client;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;

/**
 * 异步请求回调（在请求线程上调用）
 */
public interface NetCallback {

    /**
     * 处理响应，返回的属性供监控与缓存判断使用
     */
    AttributeSource handleResponse(RealResponse response) throws HttpException;

    void onFailure(RealRequest request, HttpException e);

    interface AttributeSource {
        Object get(String key);
    }
}
