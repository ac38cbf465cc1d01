/*
 * Serializable bound-card entry, listed inside BankCardBindListResBody; every field, limits
 * included, is a string.
 */
package com.qualerel.go.module.pay.entity;

import java.io.Serializable;

public class BankCard implements Serializable {


    public String cardName;
    public String bankCode;
    public String bankName;
    public String icon;
    public String promotionIcon;
    public String cardNo;
    /**
     * 单笔限额
     */
    public String txnLimitAmt;
    /**
     * 日限额
     */
    public String dailyLimitAmt;
    /**
     * 月限额
     */
    public String monthLimitAmt;
    public String mobile;
    public String cvv2;
    public String cardTypeInfo;
    /**
     * Same field name as in BankCardBindVerifyResBody, BankCardCanBindResBody and
     * BankCardUnBindReqBody.
     */
    public String bindCradCode;
}
