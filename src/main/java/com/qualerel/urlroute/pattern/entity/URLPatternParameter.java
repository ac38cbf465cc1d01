/*
 * Supplies fixed gateway request settings for the URL pattern rule request: an action path, a
 * service name and a cache option value. It keeps no state, so the shared DEFAULT instance can be
 * reused for every request.
 */
package com.qualerel.urlroute.pattern.entity;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * URLPattern 规则请求的参数
 */
public class URLPatternParameter implements GatewayParams {
    public static URLPatternParameter DEFAULT = new URLPatternParameter();

    @Override
    public String action() {
        return "pub/home/IndexHandler.ashx";
    }

    @Override
    public int cacheOptions() {
        return 16;
    }

    @Override
    public String serviceName() {
        return "getredirecturl";
    }
}
