package com.qualerel.netframe.serv;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;

/**
 * http请求拦截器。
 */
public interface Interceptor {
    /**
     * 约定请求前置条件```统一会话等
     * @param request 请求对象
     */
    void onRequest(RealRequest request) throws HttpException;

    /**
     * 约定请求后置条件
     * @param response 返回对象
     */
    void onResponse(RealResponse response) throws HttpException;
}
