/*
 * Describes one request: the RequestSpec that fixes URL, headers, interceptor, method and cache
 * policy, the body object, and the type the response body is parsed into. Each instance gets a
 * random UUID key at construction, which executors use to track and cancel it. config is the only
 * mutable field; once set, NetClient builds the RealRequest through it instead of from the spec.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.core.RequestConfig;
import com.qualerel.netframe.serv.RequestType;
import com.qualerel.netframe.serv.plain.PlainService;

import java.util.UUID;

/**
 * 一次请求：接口描述、请求体、响应体类型，以及发送时由执行器附上的请求构造配置
 */
public class NetRequest {

    private final RequestSpec service;
    private final Object body;
    private final Class<?> responseClass;
    /**
     * 唯一标识，用于取消请求
     */
    private final String requestKey = UUID.randomUUID().toString();
    private RequestConfig config;

    public NetRequest(RequestSpec service, Object body, Class<?> responseClass) {
        this.service = service;
        this.body = body;
        this.responseClass = responseClass;
    }

    /**
     * GET 请求
     */
    public static NetRequest fromUrl(String url) {
        return new NetRequest(new PlainService(url, null), null, null);
    }

    /**
     * POST 请求，payload 即请求内容
     */
    public static NetRequest create(String url, String payload) {
        // NetClient sends a String body unchanged instead of serialising it, so the payload goes
        // out exactly as given.
        return new NetRequest(new PlainService(url, null, RequestType.POST), payload, null);
    }

    public RequestSpec getService() {
        return service;
    }

    public Object getBody() {
        return body;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public RequestConfig getConfig() {
        return config;
    }

    public void setConfig(RequestConfig config) {
        this.config = config;
    }
}
