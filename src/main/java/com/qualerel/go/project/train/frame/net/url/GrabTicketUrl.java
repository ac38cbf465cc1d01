/*
 * Gateway parameters with the single constant TRAIN_GRAB_PACKAGE_URL, whose service name and query
 * handler path are returned by serviceName and action; cacheOptions returns 16.
 */
package com.qualerel.go.project.train.frame.net.url;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum GrabTicketUrl implements GatewayParams {
    TRAIN_GRAB_PACKAGE_URL("getcombolist", "trainlxapi/QueryHandler.ashx");
    private String serviceName;
    private String action;

    GrabTicketUrl(String serviceName, String action) {
        this.serviceName = serviceName;
        this.action = action;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    public int cacheOptions() {
        // Same fixed cache value as the other fixed-cache URL enums.
        return 16;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }
}
