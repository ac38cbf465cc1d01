/*
 * Card-payment confirmation: validCode and confirmSerialId identify the pending payment, alongside
 * single or batch order ids, goods info and string amounts.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class BankCardConfirmPayReqBody {
    public String memberId;
    public String mobile;
    /**
     * 验证码
     */
    public String validCode;
    /**
     * 申请支付流水号
     */
    public String confirmSerialId;
    public String orderId;
    /**
     * 批量订单号
     */
    public String batchOrderId;
    /**
     * 商品名称
     */
    public String goodsName;
    public String goodsDesc;

    public String payInfo;
    public String projectTag;
    public String requestType;

    public String  totalAmount;
    public String firstPayAmount;
    /**
     * isSecondTranche and firstPayAmount mirror the same fields in BankCardPayReqBody.
     */
    public String isSecondTranche;
    public String lastFour;


    public String payTime; //订单时间

    public ArrayList<String> orderIdList;
    public String orderSerialId;
    public ArrayList<String> serialIdList;
}
