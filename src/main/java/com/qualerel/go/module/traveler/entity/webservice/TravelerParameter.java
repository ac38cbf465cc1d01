/*
 * Lists the gateway calls of the traveler module. Each constant gives the service name, handler
 * path and cache option that the GatewayParams getters return unchanged.
 */
package com.qualerel.go.module.traveler.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum TravelerParameter implements GatewayParams {
    /**
     * The third argument goes straight to cacheOptions; the nationality list uses 32 while the
     * contact calls use 16.
     */
    GET_COUNTRY_LIST("getcountrylist", "interflight/queryhandler.ashx", 32),      // 获取国籍列表
    ADD_LINKER("addlinker", "public/LinkManHandler.ashx", 16),      // 添加契约人
    REMOVE_LINKER("removelinker", "public/LinkManHandler.ashx", 16),     // 删除契约人
    UPDATE_LINKER("updatelinker", "public/LinkManHandler.ashx", 16),     // 更新契约人
    QUERY_LINKER("querylinker", "public/LinkManHandler.ashx", 16),       // 获取单个契约人详细信息
    /**
     * Unlike the other contact calls, this one uses the member/ path.
     */
    REMOVE_LINKER_CERT("removelinkercert", "member/LinkManHandler.ashx", 16);        // 删除证件


    final String mServiceName;

    final String mAction;

    final int mCache;

    TravelerParameter(String serviceName, String action, int cache) {
        this.mServiceName = serviceName;
        this.mAction = action;
        this.mCache = cache;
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
