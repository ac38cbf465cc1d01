/*
 * Request for a member's bound cards; amounts and flags like isReturnActionInfo are strings.
 */
package com.qualerel.go.module.pay.entity;

public class BankCardBindListReqBody {
    public String memberId;
    public String projectTag;
    public String orderSerialId;
    public String payInfo;
    public String isReturnActionInfo;
    public String cardLimit;
    public String orderAmount;
}
