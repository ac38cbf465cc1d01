/*
 * Card payment response; its serialId carries the same label as confirmSerialId in
 * BankCardConfirmPayReqBody.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardPayResBody {

    public String result;
    public String needValidCode ;
    /**
     * 支付最终状态
     */
    public String payStatus;
    public String payTime;
    /**
     * 申请支付流水号
     */
    public String serialId;

    public String responseCode;

    public String responseDesc;
}
