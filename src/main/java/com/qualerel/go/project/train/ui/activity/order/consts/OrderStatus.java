/*
 * Maps the integer order codes 1 to 12 to enum constants, each paired with a fixed display label
 * such as 待付款 (awaiting payment). getStatus turns a raw code back into its constant.
 */
package com.qualerel.go.project.train.ui.activity.order.consts;

public enum OrderStatus {
    STATUS_1(1, "待付款"),
    STATUS_2(2, "待出行"),
    STATUS_3(3, "出票中"),
    STATUS_4(4, "占座中"),
    STATUS_5(5, "已出行"),
    STATUS_6(6, "已改签"),
    STATUS_7(7, "已退票"),
    STATUS_8(8, "出票失败"),
    STATUS_9(9, "抢票中"),
    STATUS_10(10, "取消抢票"),
    STATUS_11(11, "抢票失败"),
    STATUS_12(12, "取消订单");
    /**
     * 对应状态码
     */
    public final int id;
    /**
     * 状态文案
     */
    public final String status;

    OrderStatus(int id, String status) {
        this.id = id;
        this.status = status;
    }

    /**
     * Compares id with each constant's code in declaration order and returns the first match, so
     * getStatus(7) gives STATUS_7 with label 已退票 (refunded). Any code outside 1 to 12, such as 0
     * or 13, gives null, so callers must check the result before reading id or status.
     */
    public static OrderStatus getStatus(int id) {
        return STATUS_1.id == id ? STATUS_1 :
                STATUS_2.id == id ? STATUS_2 :
                        STATUS_3.id == id ? STATUS_3 :
                                STATUS_4.id == id ? STATUS_4 :
                                        STATUS_5.id == id ? STATUS_5 :
                                                STATUS_6.id == id ? STATUS_6 :
                                                        STATUS_7.id == id ? STATUS_7 :
                                                                STATUS_8.id == id ? STATUS_8 :
                                                                        STATUS_9.id == id ? STATUS_9 :
                                                                                STATUS_10.id == id ? STATUS_10 :
                                                                                        STATUS_11.id == id ? STATUS_11 :
                                                                                                STATUS_12.id == id ? STATUS_12 : null;
    }
}
