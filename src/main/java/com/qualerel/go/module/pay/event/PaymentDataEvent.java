/*
 * Plain holder for a business error raised while fetching payment parameters, carrying the error
 * code, message and payment channel, all set once in the constructor.
 */
package com.qualerel.go.module.pay.event;

/**
 * 支付数据请求出错事件（获取支付参数时的业务错误）
 */
public class PaymentDataEvent {

    public String code;

    public String message;

    /**
     * 支付渠道
     */
    public String channel;

    public PaymentDataEvent(String code, String message, String channel) {
        this.code = code;
        this.message = message;
        this.channel = channel;
    }
}
