package com.qualerel.go.module.ordercenter.entity;

/**
 * 订单类型
 */
public final class OrderType {
    /**
     * 全部订单
     */
    public static final String ORDER_TYPE_ALL = "0";
    /**
     * 待支付订单
     */
    public static final String ORDER_TYPE_TO_PAY = "1";
    /**
     * 未点评订单
     */
    public static final String ORDER_TYPE_TO_COMMENT = "2";
    /**
     * 待出发订单
     */
    public static final String ORDER_TYPE_TO_GO = "3";
}
