package com.qualerel.go.module.pay.event;

/**
 * 支付取消事件
 */

public class PayCancelEvent {

}
