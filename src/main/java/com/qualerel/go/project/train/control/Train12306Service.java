/*
 * Lists the gateway endpoints the train account code calls. Each constant pairs a service name
 * with the handler path returned by action(), and Train12306Manager wraps a constant in a
 * ServiceRequest to address a call.
 */
package com.qualerel.go.project.train.control;

import com.qualerel.netframe.serv.gateway.GatewayParams;

enum Train12306Service implements GatewayParams {
    CHECK_PASSWORD_RETRIEVE_STATUS("train12306getretrievepwdstatus", "mobileapi/Train12306Handler.ashx"),

    /**
     * 将12306验证码图片内的按键数字提交查询结果。
     */
    SEND_CAPTCHAR_KEY("train12306sendcaptchar", "mobileapi/Train12306Handler.ashx"),


    CHECK_IF_NEED_VERIFY_CODE("train12306getcaptchastatus", "mobileapi/Train12306Handler.ashx"),


    RETRIEVE_NEW_PASSWORD("train12306retrievepassword", "mobileapi/Train12306Handler.ashx"),

    /**
     * Unlike the other constants, this endpoint uses the user handler path instead of the train
     * handler path.
     */
    GET_REGISTERED_DATA("traingetlast12306register", "mobileapi/UserHandler.ashx"),

    REGISTER_12306_ACCOUNT("train12306accountregister", "mobileapi/Train12306Handler.ashx"),

    REGISTER_STATUS_CHECK("train12306checkuserregister", "mobileapi/Train12306Handler.ashx");


    private String serviceName;
    private String action;

    Train12306Service(String serviceName, String action) {
        this.serviceName = serviceName;
        this.action = action;
    }

    @Override
    public String action() {
        return action;
    }

    /**
     * Every constant reports the same cache option value, 0x10, with no per-constant override.
     */
    @Override
    public int cacheOptions() {
        return 0x10;
    }

    @Override
    public String serviceName() {
        return serviceName;
    }
}
