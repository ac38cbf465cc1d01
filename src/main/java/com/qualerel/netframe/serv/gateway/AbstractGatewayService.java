/*
 * Builds a GatewayService from a GatewayParams object and the current ChainContext credentials.
 * The URL joins the credentials' token with the params' action, the headers come from the
 * credentials, and the cache policy is built from the params' cacheOptions value.
 */
package com.qualerel.netframe.serv.gateway;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.chain.ChainContext;

/**
 * 网关服务
 */
public abstract class AbstractGatewayService extends GatewayService {

    public AbstractGatewayService(GatewayParams params) {
        // The base URL (the credentials' token) and the headers both come from the ChainContext credentials.
        super(buildUrl(params), defaultInterceptor(), params.serviceName(), cachePolicyOf(params));
    }

    private static String buildUrl(GatewayParams params) {
        String baseUrl = ChainContext.getChainProvider().getCredentials().getToken();
        String api = params.action();
        // A slash is added only when the base lacks one, so "a/" with "b" and "a" with "b" both
        // give "a/b".
        return baseUrl.endsWith("/") ? baseUrl + api : baseUrl + "/" + api;
    }

    private static CachePolicy cachePolicyOf(GatewayParams params) {
        return CachePolicy.of(params.cacheOptions());
    }

    private static RealHeaders defaultInterceptor() {
        return ChainContext.getChainProvider().getCredentials().getHeaders();
    }
}
