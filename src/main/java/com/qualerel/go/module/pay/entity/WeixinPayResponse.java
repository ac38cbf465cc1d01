/*
 * WeChat pay response; WeixinPayHelper copies every field except actualAmount into PayReq.
 */
package com.qualerel.go.module.pay.entity;

public class WeixinPayResponse {
    public String actualAmount;

    public String appId;

    public String partnerId;

    public String prepayId;
    public String nonceStr;
    public String sign;
    public String timeStamp;
    public String packageValue;
}
