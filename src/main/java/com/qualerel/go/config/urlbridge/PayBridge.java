/*
 * Route keys under project "pay" for the bindCard and bindCardList modules. Each constant keeps
 * its module name in a final field.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum PayBridge implements RouteConfig{
    BIND_CARD("bindCard"),
    BIND_CARD_LIST("bindCardList");

    private final String module;

    PayBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "pay";
    }

    @Override
    public String module() {
        return module;
    }
}
