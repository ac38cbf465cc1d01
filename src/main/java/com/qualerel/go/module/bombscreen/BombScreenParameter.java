/*
 * Single gateway call used by BombScreenManager to look up a clipboard key, mapping service name
 * getactivityrecord to public/QueryHandler.ashx with cache option 16, read back through the
 * GatewayParams accessors.
 */
package com.qualerel.go.module.bombscreen;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * 炸屏广告请求接口
 */
public enum BombScreenParameter implements GatewayParams {

    KEY_RECOMMEND ("getactivityrecord", "public/QueryHandler.ashx", 16),
    ;

    final String mServiceName;
    final String mAction;
    final int mCache;

    BombScreenParameter(String serviceName, String action, int cache) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cache;
    }

    @Override
    public String serviceName() {
        return mServiceName;
    }

    @Override
    public String action() {
        return mAction;
    }

    @Override
    public int cacheOptions() {
        return mCache;
    }
}
