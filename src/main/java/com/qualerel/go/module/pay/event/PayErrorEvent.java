/*
 * Event carrying only an error message, set through the public field.
 */
package com.qualerel.go.module.pay.event;

/**
 * 支付错误事件
 */

public class PayErrorEvent {

    public String message; // 错误信息

}
