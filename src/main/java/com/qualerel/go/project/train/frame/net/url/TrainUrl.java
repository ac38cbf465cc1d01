/*
 * Gateway parameters for train queries: two constants, each pairing its own service name with the
 * same query handler path; cacheOptions returns 16 for both.
 */
package com.qualerel.go.project.train.frame.net.url;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * @Description 列车链接
 */
public enum TrainUrl implements GatewayParams {
    TRAIN_SCHEDULE_URL("GetTrainScheduleBySrcDestNew", "trainlxapi/QueryHandler.ashx"),
    TRAIN_INFO_URL("gettraininfo", "trainlxapi/QueryHandler.ashx");
    private String serviceName;
    private String action;

    TrainUrl(String serviceName, String action) {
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
