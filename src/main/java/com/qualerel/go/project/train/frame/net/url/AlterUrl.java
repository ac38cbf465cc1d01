/*
 * Gateway parameters with a single constant, SUBMIT_ALTER, whose service name and order handler
 * path are returned by serviceName and action; cacheOptions returns 16.
 */
package com.qualerel.go.project.train.frame.net.url;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum AlterUrl implements GatewayParams {
    SUBMIT_ALTER(
            "trainchangeordersubmitnew", "trainlxapi/OrderHandler.ashx");
    private String serviceName;
    private String action;

    /**
     * Stores the two values that serviceName and action return unchanged.
     */
    AlterUrl(String serviceName, String action) {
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
