/*
 * Route keys under project "web" for the main, hy and payplatform modules. "payplatform" also
 * appears in CommonBridge, and the project tells the two apart.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum WebBridge implements RouteConfig {

    MAIN("main"),
    HY("hy"),
    PAYPLATFORM("payplatform");

    private final String module;

    WebBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "web";
    }

    @Override
    public String module() {
        return module;
    }

}
