/*
 * Route keys for addresses. Each of the two constants reports project "address" and one module
 * name.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum AddressBridge implements RouteConfig {
    COMMON_ADDRESS("commonAddress"),
    MY_ADDRESS("myAddress");

    private final String module;

    AddressBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "address";
    }

    @Override
    public String module() {
        return module;
    }
}
