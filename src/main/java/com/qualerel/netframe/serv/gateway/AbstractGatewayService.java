package com.qualerel.netframe.serv.gateway;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.chain.ChainContext;

/**
 * 网关服务
 */
public abstract class AbstractGatewayService extends GatewayService {

    public AbstractGatewayService(GatewayParams params) {
        // The base URL and the headers both come from the current ChainContext task.
        super(buildUrl(params), defaultInterceptor(), params.serviceName(), cachePolicyOf(params));
    }

    private static String buildUrl(GatewayParams params) {
        String baseUrl = ChainContext.getInstance().getTask().getBaseUrl();
        String api = params.action();
        // Exactly one slash joins the parts: "base" or "base/" with action "list" both give
        // "base/list". An action starting with "/" is not trimmed.
        return baseUrl.endsWith("/") ? baseUrl + api : baseUrl + "/" + api;
    }

    private static CachePolicy cachePolicyOf(GatewayParams params) {
        return CachePolicy.of(params.cacheOptions());
    }

    private static RealHeaders defaultInterceptor() {
        return ChainContext.getInstance().getTask().getHeaders();
    }
}
