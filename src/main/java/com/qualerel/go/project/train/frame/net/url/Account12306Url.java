/*
 * Gateway parameters for account requests: each constant pairs a service name with a handler path,
 * and all three share one path, differing only by service name.
 */
package com.qualerel.go.project.train.frame.net.url;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum Account12306Url implements GatewayParams {
    LOGIN_12306("Train12306Login", "trainlxapi/Train12306Handler.ashx"),
    GET_PASSENGER_LIST("Train12306FavoriteContacts", "trainlxapi/Train12306Handler.ashx"),

    ADD_NEW_PASSENGER("Train12306ChangeLinkers", "trainlxapi/Train12306Handler.ashx");
    private String serviceName;
    private String action;

    Account12306Url(String serviceName, String action) {
        this.serviceName = serviceName;
        this.action = action;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    public int cacheOptions() {
        // Fixed at 16 for every constant here.
        return 16;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }
}
