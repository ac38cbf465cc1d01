/*
 * Confirmation response: final payStatus, coupon gained, actual amount, result and response code
 * and description, all strings.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardConfirmPayResBody {


    public String result;
    /**
     * 支付最终状态
     */
    public String payStatus;
    /**
     * 获得优惠券金额
     */
    public String couponAmount;
    /**
     * 优惠券描述
     */
    public String couponDesc;
    /**
     * 实际支付金额
     */

    public String actualAmount;
    public String responseCode;
    public String responseDesc;
    public String serialId;
}
