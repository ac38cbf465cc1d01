/*
 * Single route key under project "traveler" whose module is "travelerList". module() returns the
 * string passed to the constant's constructor.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

/**
 * 旅客管理
 */
public enum TravelerBridge implements RouteConfig {
    TRAVELER_LIST("travelerList");

    private final String module;

    TravelerBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "traveler";
    }

    @Override
    public String module() {
        return module;
    }
}
