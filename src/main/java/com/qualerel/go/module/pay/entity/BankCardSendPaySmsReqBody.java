/*
 * Request body naming the payment serialId for a payment SMS.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardSendPaySmsReqBody {


    /**
     * 一键支付申请流水号
     */
    public String serialId;
}
