/*
 * Service description that NetClient reads to build and send a request. NetClient uses the
 * interceptor and cache policy without null checks, so both must be non-null.
 */
package com.qualerel.netframe;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.serv.Interceptor;
import com.qualerel.netframe.serv.RequestType;

/**
 * 接口描述：地址、请求头、拦截器、请求方式、缓存策略
 */
public interface RequestSpec {

    String getUrl();

    RealHeaders getHeaders();

    Interceptor getInterceptor();

    RequestType getRequestType();

    CachePolicy getCachePolicy();
}
