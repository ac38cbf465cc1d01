/*
 * Gateway parameters with the single constant GET_START_INFO, whose service name and query handler
 * path are returned by serviceName and action; cacheOptions returns 16.
 */
package com.qualerel.go.project.train.frame.net.url;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * 配置链接
 */
public enum ConfigUrl implements GatewayParams {
    GET_START_INFO("getrainhomeinfoparameters", "trainlxapi/QueryHandler.ashx");

    /**
     * Package-private final fields, so code in this package can read them directly.
     */
    final String serviceName;
    final String action;

    ConfigUrl(String serviceName, String action) {
        this.serviceName = serviceName;
        this.action = action;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    public int cacheOptions() {
        return 16;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }
}
