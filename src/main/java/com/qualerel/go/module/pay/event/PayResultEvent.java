/*
 * Payment outcome event; AliPayHelper posts code 0 with channel "alisecure" when the status is
 * "9000".
 */
package com.qualerel.go.module.pay.event;

/**
 * 支付完成事件
 */
public class PayResultEvent {

    /**
     * 支付结果码
     */
    public int code;

    /**
     * 支付渠道
     */
    public String channel;

    /**
     * detail and extra are not set by the constructor and stay null unless assigned.
     */
    public String detail;

    public String extra;

    public PayResultEvent(int code, String channel) {
        this.code = code;
        this.channel = channel;
    }
}
