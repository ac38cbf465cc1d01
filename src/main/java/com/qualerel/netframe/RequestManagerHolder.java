/*
 * Hands out executors backed by GatewayWrapper. getInstance lazily builds one shared instance
 * under the class lock. create builds a fresh, unshared executor over the given NetClient on every
 * call.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.client.NetClient;
import com.qualerel.netframe.wrapper.gateway.GatewayWrapper;

/**
 * 网关请求执行器的持有者
 */
public class RequestManagerHolder {

    private static RequestExecutor instance;

    /**
     * 共用的前台网关执行器，首次使用时创建（需先{@link com.qualerel.netframe.chain.ChainContext#init}）
     */
    public static synchronized RequestExecutor getInstance() {
        // The lock keeps two threads from each creating a wrapper on first use.
        if (instance == null) {
            instance = new GatewayWrapper();
        }
        return instance;
    }

    /**
     * 用指定的连接创建网关执行器
     */
    public static RequestExecutor create(NetClient client) {
        return new GatewayWrapper(client);
    }
}
