/*
 * Bindability result: a state code with its description and notice text, plus bank, card type,
 * bindUrl, bind code, mobile and card number.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardCanBindResBody {

    /**
     * 结果码
     */
    public String state;
    public String stateDesc;
    /**
     * 提示文字
     */
    public String noticeText;
    public String bankCode;
    public String bankName;
    public String bindUrl;
    public String cardType;
    public String bindCradCode;
    public String mobile;
    public String cardNo;





}
