package com.qualerel.go.module.ordercenter.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * 订单中心的gateway serveice.
 * <p>枚举<code>OrderCenterParameter</code>.</p>
 */
public enum OrderCenterParameter implements GatewayParams {

    /**
     * 订单列表信息（OrderCenterHandler.ashx）.
     */
    GET_ORDER_LIST_INFO("GetOrderListInfo", "Order/OrderCenterHandler.ashx", 16);

    final String mServiceName;
    final String mAction;
    /**
     * Cache options passed unchanged through cacheOptions(). GET_ORDER_LIST_INFO uses 16.
     */
    final int mCache;

    /**
     * Instantiates a new serv gateway service.
     *
     * @param serviceName the gw service name
     * @param action      the http action
     * @param cache       the cache options
     */
    OrderCenterParameter(String serviceName, String action, int cache) {
        // Values are fixed per constant and only read back through the GatewayParams getters.
        mServiceName = serviceName;
        mAction = action;
        mCache = cache;
    }

    @Override
    public String action() {
        return mAction;
    }

    @Override
    public int cacheOptions() {
        return mCache;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }
}
