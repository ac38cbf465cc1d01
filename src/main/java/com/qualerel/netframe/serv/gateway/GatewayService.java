package com.qualerel.netframe.serv.gateway;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CachePolicy;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.BaseService;
import com.qualerel.netframe.serv.Interceptor;
import com.qualerel.netframe.serv.RequestType;

/**
 * 统一接口基类
 */
public class GatewayService extends BaseService {
    private final String serviceName;

    public GatewayService(String url, RealHeaders headers, String serviceName, CachePolicy cachePolicy) {
        // Gateway calls are always POST. The interceptor comes from the credentials'
        // certification and is fixed when the service is constructed.
        super(url, headers, RequestType.POST, defaultInterceptor(), cachePolicy);
        this.serviceName = serviceName;
    }

    // 预设验证方式
    private static Interceptor defaultInterceptor() {
        return ChainContext.getChainProvider().getCredentials().getCertification().interceptor();
    }

    public String getServiceName() {
        return serviceName;
    }
}
