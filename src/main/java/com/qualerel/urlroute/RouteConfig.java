package com.qualerel.urlroute;

/**
 * 路由分发配置接口
 */
public interface RouteConfig {

    /**
     * Supplies the project and module that RouteUri.fromRoute builds the route from.
     */
    String project();

    String module();
}
