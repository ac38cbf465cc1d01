/*
 * Route keys for the account area. Every constant pairs the fixed project "mine" with its own
 * module name, and Router.bundleRoute can take one to reach that module. The login and intercept
 * routes each come in a plain and a New variant, and each variant is a separate module.
 */
package com.qualerel.go.config.urlbridge;

import com.qualerel.urlroute.RouteConfig;

/**
 * 登录注册
 */
public enum AccountBridge implements RouteConfig {
    MAIN("main"),
    LOGIN_REGISTER("loginRegister"),
    LOGIN_REGISTER_NEW("loginRegisterNew"),
    INTERCEPT_LOGIN("interceptLogin"),
    INTERCEPT_LOGIN_NEW("interceptLoginNew"),
    INFO("info"),
    INFO_EDIT("infoEdit"),
    CHOOSE_PORTRAIT("choosePortrait"),
    THIRD_BIND_MOBILE("thirdBindMobile"),
    LOGIN_ACTION("loginAction"),
    SCORE("score");

    private final String module;

    AccountBridge(final String module) {
        this.module = module;
    }

    @Override
    public String project() {
        return "mine";
    }

    @Override
    public String module() {
        return module;
    }
}
