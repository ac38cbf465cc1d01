/*
 * Gateway parameters whose cache option is set per constant through the constructor rather than
 * fixed; GET_TRAIN_CITY uses 32.
 */
package com.qualerel.go.project.train.frame.net.url;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * @Description 参数链接
 */
public enum TrainParameter implements GatewayParams {
    GET_TRAIN_CITY("gettraincitylist", "trainlxapi/QueryHandler.ashx", 32);
    final String mServiceName;
    final String mAction;
    final int mCache;

    /**
     * cacheOptions is stored as given and returned unchanged by cacheOptions().
     */
    TrainParameter(String serviceName, String action, int cacheOptions) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cacheOptions;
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
