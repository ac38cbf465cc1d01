/*
 * Route keys under project "common", with close and payplatform as module names. module() returns
 * the string passed to each constant.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum  CommonBridge implements RouteConfig {
    CLOSE("close"),
    PAYPLATFORM("payplatform");

    private final String module;

    CommonBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "common";
    }

    @Override
    public String module() {
        return module;
    }
}
