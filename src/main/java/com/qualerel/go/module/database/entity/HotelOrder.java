/*
 * Holds one order record as a mutable, serializable bean whose seventeen fields are set and read
 * through matching setters and getters, with nothing computed or checked in between. Every value
 * except id is a String, so prices, timestamps and stay dates pass through as the text the caller
 * supplied, and any parsing, comparison or arithmetic has to happen in the code that uses the
 * order.
 */
package com.qualerel.go.module.database.entity;

import java.io.Serializable;

public class HotelOrder implements Serializable {
    private String orderSerialId;
    private String hotelName;
    private String hotelId;
    /**
     * totalPrice is text, so comparing two orders with String.compareTo is lexicographic: "95"
     * sorts after "120" because '9' is greater than '1'; parse to a number before ordering or
     * summing.
     */
    private String totalPrice;
    private String createTime;
    /**
     * No format and no ordering between comeDate and leaveDate is enforced here; any String,
     * including null, is stored and returned as given.
     */
    private String comeDate;
    private String leaveDate;
    private String orderStatus;
    private String currency;
    private String yudingMobile;
    private String payMemberid;
    /**
     * value1 to value5 are String slots that this class only stores and returns; what each holds
     * is decided by the code that sets them.
     */
    private String value1;
    private String value2;
    private String value3;
    private String value4;
    private String value5;
    private Long id;

    public HotelOrder() {
    }

    /**
     * Sets only id, so every String field reads back null, e.g. new
     * HotelOrder(3L).getOrderStatus() returns null.
     */
    public HotelOrder(Long id) {
        this.id = id;
    }

    /**
     * Seventeen positional arguments, sixteen of them Strings, so a swapped pair such as comeDate
     * and leaveDate still compiles. The order follows the field declarations, which makes it
     * easiest to keep both lists aligned when adding a field.
     */
    public HotelOrder(String orderSerialId, String hotelName, String hotelId, String totalPrice, String createTime, String comeDate, String leaveDate, String orderStatus, String currency, String yudingMobile, String payMemberid, String value1, String value2, String value3, String value4, String value5, Long id) {
        this.orderSerialId = orderSerialId;
        this.hotelName = hotelName;
        this.hotelId = hotelId;
        this.totalPrice = totalPrice;
        this.createTime = createTime;
        this.comeDate = comeDate;
        this.leaveDate = leaveDate;
        this.orderStatus = orderStatus;
        this.currency = currency;
        this.yudingMobile = yudingMobile;
        this.payMemberid = payMemberid;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.id = id;
    }

    public String getComeDate() {
        return this.comeDate;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getHotelId() {
        return this.hotelId;
    }

    public String getHotelName() {
        return this.hotelName;
    }

    public Long getId() {
        return this.id;
    }

    public String getLeaveDate() {
        return this.leaveDate;
    }

    public String getOrderSerialId() {
        return this.orderSerialId;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getPayMemberid() {
        return this.payMemberid;
    }

    public String getTotalPrice() {
        return this.totalPrice;
    }

    public String getValue1() {
        return this.value1;
    }

    public String getValue2() {
        return this.value2;
    }

    public String getValue3() {
        return this.value3;
    }

    public String getValue4() {
        return this.value4;
    }

    public String getValue5() {
        return this.value5;
    }

    public String getYudingMobile() {
        return this.yudingMobile;
    }

    public void setComeDate(String comeDate) {
        this.comeDate = comeDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public void setOrderSerialId(String orderSerialId) {
        this.orderSerialId = orderSerialId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayMemberid(String payMemberid) {
        this.payMemberid = payMemberid;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public void setValue3(String value3) {
        this.value3 = value3;
    }

    public void setValue4(String value4) {
        this.value4 = value4;
    }

    public void setValue5(String value5) {
        this.value5 = value5;
    }

    public void setYudingMobile(String yudingMobile) {
        this.yudingMobile = yudingMobile;
    }
}
