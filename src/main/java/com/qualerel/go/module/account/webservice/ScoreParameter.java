/*
 * Gateway parameters for the member score calls. The constructor stores its first argument as the
 * service name and its second as the action, so action() returns the shared handler and
 * serviceName() returns the per-entry name, such as getscore.
 */
package com.qualerel.go.module.account.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * All entries call the same handler and differ only by service name.
 */
public enum ScoreParameter implements GatewayParams {

    GET_SCORE("getscore", "TravelAssistantMemberScoreHandler.ashx", 16),
    MODIFY_SCORE("modifyscore", "TravelAssistantMemberScoreHandler.ashx", 16),
    /** 积分商城地址 */
    BUILD_URL("buildurl", "TravelAssistantMemberScoreHandler.ashx", 16),

    ;

    final String mServiceName;
    final String mAction;
    final int mCache;

    ScoreParameter(String actionName, String serviceName, int cacheOptions) {
        this.mServiceName = actionName;
        this.mAction = serviceName;
        this.mCache = cacheOptions;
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
