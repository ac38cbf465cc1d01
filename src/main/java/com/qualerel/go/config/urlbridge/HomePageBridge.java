/*
 * Single route key with project "homePage" and module "main". Other bridges also use "main" as a
 * module name, and they are told apart by project.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum HomePageBridge implements RouteConfig {
    MAIN("main");

    private final String module;

    HomePageBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "homePage";
    }

    @Override
    public String module() {
        return module;
    }
}
