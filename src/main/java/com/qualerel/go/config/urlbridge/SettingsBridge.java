/*
 * Single route key that pairs project "settings" with module "setting". The module name is
 * singular while the project name is plural.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum SettingsBridge implements RouteConfig {
    SETTING("setting");

    private final String module;

    SettingsBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "settings";
    }

    @Override
    public String module() {
        return module;
    }
}
