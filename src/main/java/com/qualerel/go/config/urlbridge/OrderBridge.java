/*
 * Route keys under project "order" for order lists, invoices and their headers, mail tracking and
 * business flows. Each constant's module() returns the camelCase name it was built with.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum OrderBridge implements RouteConfig {
    LIST("list"),
    INVOICE_LIST("invoiceList"),
    MAIL_TRACK("mailTrack"),
    INVOICE_HEADER("invoiceHeader"),
    INVOICE_HEADER_LIST("invoiceHeaderList"),
    DEFAULT_BUSINESS("defaultBusiness"),
    CAR_BUSINESS("carBusiness");

    private final String module;

    OrderBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "order";
    }

    @Override
    public String module() {
        return module;
    }
}
