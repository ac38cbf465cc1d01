/*
 * Alipay pay response; AliPayHelper reads only content and hands it to PayTask.
 */
package com.qualerel.go.module.pay.entity;

public class AliSecurePayResponse {
    public String content;
    public String actualAmount;
    public String isPaySuc ;
    public String sign;
}
