/*
 * Holds the fixed settings of one service endpoint (URL, headers, request type, interceptor and
 * cache policy) and exposes them through the RequestSpec getters. Values are set only in the
 * constructor. The interceptor and cache policy are replaced by defaults when null, while URL,
 * headers and request type are stored exactly as passed.
 */
package com.qualerel.netframe.serv;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.RequestSpec;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.serv.interceptor.DefaultInterceptor;

/**
 * 统一接口基类
 */
public class BaseService implements RequestSpec {
    private final String url;
    private final RealHeaders headers;
    private final RequestType requestType;
    private final Interceptor interceptor;
    private final CachePolicy cachePolicy;
    
    public BaseService(String url, RealHeaders headers, RequestType requestType, Interceptor interceptor, CachePolicy cachePolicy) {
        this.url = url;
        this.headers = headers;
        this.requestType = requestType;
        // A null interceptor becomes the shared DefaultInterceptor instance, so getInterceptor
        // does not return null even when a caller passes none.
        this.interceptor = firstNonNull(interceptor, DefaultInterceptor.getInstance());
        // A null cache policy likewise becomes CachePolicy.of(16).
        this.cachePolicy = firstNonNull(cachePolicy, CachePolicy.of(16));
    }

    /**
     * Returns itself if not null,otherwise defaultValue
     */
    static <T> T firstNonNull(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public RealHeaders getHeaders() {
        return headers;
    }

    @Override
    public Interceptor getInterceptor() {
        return interceptor;
    }

    @Override
    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }
}
