/*
 * Single route key in project "public" whose module is "specialAirPort". project() returns this
 * same fixed string for any constant added here.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

/**
 * 公共
 */
public enum PublicBridge implements RouteConfig {
    SPECIAL_AIR_PORT("specialAirPort");

    private final String module;

    PublicBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "public";
    }

    @Override
    public String module() {
        return module;
    }
}
