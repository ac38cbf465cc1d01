/*
 * Gateway service built from a caller-supplied URL, headers, service name and cache policy; only
 * the interceptor still comes from the credentials through GatewayService.
 */
package com.qualerel.netframe.serv.gateway;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CachePolicy;

/**
 * 自定义的网关服务
 */
public class CustomGatewayService extends GatewayService {

    public CustomGatewayService(String url, String serviceName, CachePolicy cachePolicy, RealHeaders headers) {
        super(url, headers, serviceName, cachePolicy);
    }
}
