/*
 * Route keys for trains under project "train". They cover selection, lists, orders, service,
 * schedules, configuration, registration and password recovery. Each constant stores its module
 * name in a final field that module() reads. "orderdetail" and "grabnotice" are all lower case,
 * unlike most names here. CALENDAR, CITY_SELECT, LIST and ORDER_BUSINESS repeat module names from
 * FlightBridge and differ only by project.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

public enum TrainBridge implements RouteConfig {
    CALENDAR("calendar"),
    CITY_SELECT("citySelect"),
    LIST("list"),
    FILL_ORDER("fillOrder"),
    PASSENGER12306("passenger12306"),
    ALTER_CONFIRM("alterConfirm"),
    ORDERDETAIL("orderdetail"),
    SERVICE("service"),
    GRABNOTICE("grabnotice"),
    SCHEDULE("schedule"),
    ORDER_BUSINESS("orderBusiness"),
    GET_TRAIN_CONFIG("getTrainConfig"),
    REQUEST_TRAIN_CONFIG("requestTrainConfig"),
    REGISTER12306("register12306"),
    REGISTER_VERIFY_CODE("registerVerifyCode"),
    REGISTER12306_SUCCESS("register12306Success"),
    FORGET_PASSWORD12306("forgetPassword12306"),
    FORGET_PASSWORD12306_VERIFY_CODE("forgetPassword12306VerifyCode"),
    REGISTER12306_NAME_EDIT_ILLUSTRATE("register12306NameEditIllustrate");

    private final String module;

    TrainBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "train";
    }

    @Override
    public String module() {
        return module;
    }
}
