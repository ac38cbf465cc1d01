/*
 * Request to bind a card: member, mobile, card number, type, cvv2 and expiry, plus holder name and
 * id. Its serialId field matches those of the SMS and verify bodies.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardBindReqBody {

    public String memberId;
    public String mobile;

    /**
     * 银行卡号
     */
    public String cardNo;
    /**
     * cardHolderName持卡人姓名
     */
    public String cardHolderName;
    public String idTypeInfo;
    /**
     * cardHolderId证件号码
     */
    public String cardHolderId;
    public String cardTypeInfo;
    public String cvv2;
    /**
     * expiredDate银行卡的有效期
     */
    public String expiredDate;


}
