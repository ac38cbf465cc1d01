/*
 * Lists four receiver calls (query, add, update and remove) that share the path
 * public/ReciverHandler.ashx and cache option 16 and differ only in service name. Each constant is
 * exposed through the GatewayParams accessors so a request can be built from it.
 */
package com.qualerel.go.module.address.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * WebService通信参数
 */
public enum AddressParameter implements GatewayParams {

    QUERY_RECIVER ("QueryReciver", "public/ReciverHandler.ashx", 16),

    ADD_RECIVER ("AddReciver", "public/ReciverHandler.ashx", 16),

    UPDATE_RECIVER ("UpdateReciver", "public/ReciverHandler.ashx", 16),

    REMOVE_RECIVER ("RemoveReciver", "public/ReciverHandler.ashx", 16),

            /**
             * The semicolon on its own line ends the constant list, so a new constant goes above
             * it.
             */
            ;

    final String mServiceName;
    final String mAction;
    final int mCache;

    AddressParameter(String serviceName, String action, int cache) {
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
