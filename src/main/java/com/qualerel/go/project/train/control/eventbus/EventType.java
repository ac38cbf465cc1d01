/*
 * Names the seven kinds of event EventBusManager.post can dispatch, each tied to a distinct int
 * code that value() returns.
 */
package com.qualerel.go.project.train.control.eventbus;

/**
 * 定义事件类型
 *
 */

public enum EventType {
    /*透传12306注册结果*/
    EVENT_REGISTER_ACCOUNT(0x8006),
    /*检查注册状态*/
    EVENT_CHECKOUT_REGISTER_STATUS(0x8005),
    /*检查注册邮箱或者非登录手机忘记密码状态*/
    EVENT_CHECK_PASSWORD_RETRIEVE_STATUS(0x8004),
    /*刷新验证码*/
    EVENT_SEND_CAPTCHAR(0x8003),
    /*检查是否需要验证码*/
    EVENT_CHECKOUT_IF_NEED_VERIFY_CODE(0x8002),
    /*重置密码结果*/
    EVENT_RETRIEVE_NEW_PASSWORD(0x8001),
    /*检查用户注册数据*/
    EVENT_CHECKOUT_REGISTERED_DATA(0x8000)

    ;
    private int value;

    /**
     * Codes run from 0x8006 down to 0x8000 in declaration order; post matches on the constant
     * itself, not on this code.
     */
    EventType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
