package com.qualerel.netframe.serv.gateway;

/**
 * 网关参数接口
 */
public interface GatewayParams {

    /**
     * 服务码
     */
    String serviceName();

    /**
     * api码
     */
    String action();

    /**
     * 缓存设置{@link com.qualerel.netframe.cache.CachePolicy}
     */
    int cacheOptions();
}
