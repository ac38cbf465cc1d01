/*
 * General service not tied to any gateway. Each constructor delegates to the five-argument one, so
 * a missing request type becomes GET, and the null interceptor and cache policy become
 * BaseService's defaults.
 */
package com.qualerel.netframe.serv.plain;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.serv.BaseService;
import com.qualerel.netframe.serv.Interceptor;
import com.qualerel.netframe.serv.RequestType;

/**
 * 通用服务，不与任何服务相关联。
 */
public class PlainService extends BaseService {

    public PlainService(String url, RealHeaders headers) {
        this(url, headers, RequestType.GET);
    }

    public PlainService(String url, RealHeaders headers, RequestType requestType) {
        this(url, headers, requestType, null, null);
    }

    public PlainService(String url, RealHeaders headers, RequestType requestType, Interceptor interceptor, CachePolicy cachePolicy) {
        super(url, headers, requestType, interceptor, cachePolicy);
    }
}
