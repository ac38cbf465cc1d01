/*
 * Serializable bag of public fields with no logic of its own; submitted marks whether the order
 * has gone in, and orderSerialId carries the order number.
 */
package com.qualerel.go.project.hotel.model;

import java.io.Serializable;

/**
 * 填写订单页交给担保页的订单信息，下单成功后补全订单号
 */
public class OrderData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String orderSerialId;
    // 是否已提交
    public boolean submitted;
    public String latitude;
    public String mapLatitude;
    public String cityName;
    public String brandName;
    public String comeDate;
    public String hotelId;
}
