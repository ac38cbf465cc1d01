/*
 * Names the home-page gateway requests. Each constant carries a service name, the handler path
 * returned by action(), and cache option 16, all exposed through GatewayParams.
 */
package com.qualerel.go.dao.interfaces;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum HomePageInterface implements GatewayParams {
    /**
     * 获取优惠门票
     */
    GET_DISCOUNTED_TICKET("getrecommendlist", "public/IndexHandler.ashx", 16),

    /**
     * 获取未读消息数
     */
    GET_MESSAGE_COUNT("querymymessage", "public/MyMessageHandler.ashx", 16),

    /**
     * 获取app配置
     */
    GET_APP_CONFIG("queryappconfig", "public/IndexHandler.ashx", 16),

    /**
     * 获取主页布局
     */
    GET_MAIN_INFO("travelindexlayout", "public/IndexHandler.ashx", 16),

    /**
     * 获取首页公告
     */
    GET_NOTICE("travelindexannlist", "public/IndexHandler.ashx", 16);

    /**
     * The first constructor argument is returned by serviceName() and the second by action(). Four
     * constants share public/IndexHandler.ashx and differ only by service name, so the service
     * name is what tells them apart.
     */
    final String mServiceName;
    final String mAction;
    final int mCache;

    HomePageInterface(String mServiceName, String mAction, int mCache) {
        this.mServiceName = mServiceName;
        this.mAction = mAction;
        this.mCache = mCache;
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
