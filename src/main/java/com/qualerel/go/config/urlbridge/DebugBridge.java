/*
 * Route keys under project "debug" for the start and react modules. Each constant supplies its
 * module name through module().
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum DebugBridge implements RouteConfig {
    START("start"),
    REACT("react");

    private final String module;

    DebugBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "debug";
    }

    @Override
    public String module() {
        return module;
    }
}
