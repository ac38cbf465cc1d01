/*
 * Route keys under project "launcher" for the guide and commonInfo modules. The trailing comma
 * before the semicolon is legal Java and adds no constant.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum LauncherBridge implements RouteConfig {
    GUIDE("guide"),
    COMMON_INFO("commonInfo"),;

    private final String module;

    LauncherBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "launcher";
    }

    @Override
    public String module() {
        return module;
    }
}
