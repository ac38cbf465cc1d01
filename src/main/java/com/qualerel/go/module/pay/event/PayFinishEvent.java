package com.qualerel.go.module.pay.event;

/**
 * 支付完成事件
 */

public class PayFinishEvent {

}
