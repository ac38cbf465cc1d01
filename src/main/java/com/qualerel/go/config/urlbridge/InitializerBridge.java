/*
 * Route keys under project "initializer". CustomApplication routes to APP during onCreate to start
 * app initialization, while DEBUG names a separate initializer module.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

/**
 * 初始化模块，需要初始化的有：App，Debug
 */
public enum InitializerBridge implements RouteConfig {
    APP("app"),
    DEBUG("debug");

    private final String module;

    InitializerBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "initializer";
    }

    @Override
    public String module() {
        return module;
    }
}
