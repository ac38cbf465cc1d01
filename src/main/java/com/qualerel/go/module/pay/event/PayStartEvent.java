package com.qualerel.go.module.pay.event;

/**
 * 点击支付时的事件
 */

public class PayStartEvent {
}
