/*
 * Route key with project "react" and module "page". There is one constant, so every route built
 * from this enum targets that module.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum ReactBridge implements RouteConfig {
    PAGE("page");

    private final String module;

    ReactBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "react";
    }

    @Override
    public String module() {
        return module;
    }
}
