/*
 * Route keys for international hotels under project "internationalHotel". Several module names
 * repeat ones in HotelBridge, such as "details", "list", "refundDetail" and "writeComment", and
 * only this project value tells them apart.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum InternationalHotelBridge implements RouteConfig {
    ORDER_DETAIL("orderDetail"),
    DETAILS("details"),
    LIST("list"),
    REFUND_DETAIL("refundDetail"),
    GOOGLE_H5_MAP("googleH5Map"),
    WRITE_COMMENT("writeComment"),
    LIST_MAP("listMap");

    private final String module;

    InternationalHotelBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "internationalHotel";
    }

    @Override
    public String module() {
        return module;
    }
}
