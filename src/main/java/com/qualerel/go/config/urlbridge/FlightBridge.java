/*
 * Route keys for flights, all under project "flight". The six constants differ only in the module
 * name that module() returns, such as "calendar" or "orderBook".
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum FlightBridge implements RouteConfig {
    CALENDAR("calendar"),
    CITY_SELECT("citySelect"),
    ORDER_BUSINESS("orderBusiness"),
    PAYMENT("payment"),
    LIST("list"),
    ORDER_BOOK("orderBook");

    private final String module;

    FlightBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "flight";
    }

    @Override
    public String module() {
        return module;
    }
}
