/*
 * Pairs the order states TO_PAY and TO_GO with int codes 1 and 3, which value() and valueOf(int)
 * convert in both directions.
 */
package com.qualerel.go.launcher.main.model.type;

/**
 * 订单状态类型
 */
public enum OrderStatusType {
    TO_PAY(1),
    TO_GO(3);

    private int value;

    OrderStatusType(int value) {
        this.value = value;
    }

    /**
     * Codes 1 and 3 map directly; anything else, including 2, yields TO_PAY.
     */
    public static OrderStatusType valueOf(int value) {
        switch (value) {
            case 1:
                return TO_PAY;
            case 3:
                return TO_GO;
        }
        return TO_PAY;
    }

    public int value() {
        return value;
    }
}
