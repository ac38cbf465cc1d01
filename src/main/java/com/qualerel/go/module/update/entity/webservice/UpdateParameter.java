/*
 * Supplies the gateway with the service name, action path and cache option for the single
 * upgrade-info call, all fixed per constant through the GatewayParams accessors.
 */
package com.qualerel.go.module.update.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * service和action
 */
public enum UpdateParameter implements GatewayParams {
    /**
     * Constructor arguments are, in order, the service name, the action path and the value
     * returned by cacheOptions.
     */
    GET_APP_UP_GINFO("getappversionupginfo", "intergrationsvc/IntergrationSvcHandler.ashx", 16);

    final String mServiceName;
    final String mAction;
    final int mCache;

    UpdateParameter(String serviceName, String action, int cache) {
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
