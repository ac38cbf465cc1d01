/*
 * Card payment request carrying both bound-card fields (bindCardId, lastFour) and full card fields
 * (cardNo, holder name and id, cvv2, expiry). It also holds order, goods and amount data;
 * orderIdList and serialIdList hold batch orders.
 */
package com.qualerel.go.module.pay.entity;

import java.util.ArrayList;

public class BankCardPayReqBody {
    public String memberId;
    public String mobile;
    public String deviceInfo;

    public String bindCardId;
    public String cardNo;
    public String lastFour;
    /**
     * 持卡人姓名
     */
    public String cardHolderName;

    /**
     * 证件类型
     */
    public String idTypeInfo;
    /**
     * 持卡人证件号码
     */
    public String cardHolderId;

    /**
     * custormMobile sits alongside mobile as a separate field.
     */
    public String custormMobile;
    /**
     * 银行卡的验证码
     */
    public String cvv2;
    /**
     * 银行卡的有效期
     */
    public String expiredDate;
    /**
     * 是否分期
     */
    public String isSecondTranche;
    public String cardTypeInfo;

    /**
     * 订单号
     */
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

    public ArrayList<String> orderIdList;
    public String orderSerialId;
    public ArrayList<String> serialIdList;

    /**
     * Amounts are strings, so any numeric parsing happens wherever they are read.
     */
    public String totalAmount;
    public String firstPayAmount;

}
