/*
 * Serializable data for the order-failure page: failed order kind, reason text, and whether
 * credit-card guarantee failed.
 */
package com.qualerel.go.project.hotel.model;

import java.io.Serializable;

/**
 * 下单失败页的数据
 */
public class HotelFailureData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 酒店下单失败
     */
    public static final int TYPE_HOTEL = 1;

    public int failureType;
    // 失败原因
    public String message;
    // 是否信用卡担保失败
    public boolean isCreditCardPayment;
}
