/*
 * Single route key that pairs project "more" with module "update". module() returns the name given
 * to the constant.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum MoreBridge implements RouteConfig {
    UPDATE("update");

    private final String module;

    MoreBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "more";
    }

    @Override
    public String module() {
        return module;
    }
}
