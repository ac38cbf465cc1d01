/*
 * Route keys under project "trade". Most module names carry a "trade" prefix, plus "placeOrder"
 * and "login12306". Each constant's module() returns its name, and the trailing comma before the
 * semicolon adds no constant.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum TradeBridge implements RouteConfig {
    TRADE_QUERY_RESULT("tradeQueryResult"),
    TRADE_DEPARTURE_PLACE("tradeDeparturePlace"),
    TRADE_CITY_LIST("tradeCityList"),
    TRADE_TRAIN_SCHEDULE("tradeTrainSchedule"),
    TRADE_TRAIN_SELECT_STATION("tradeTrainSelectStation"),
    TRADE_PAY_NOTICE("tradePayNotice"),
    PLACE_ORDER("placeOrder"),
    LOGIN12306("login12306"),;

    private final String module;

    TradeBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "trade";
    }

    @Override
    public String module() {
        return module;
    }
}
