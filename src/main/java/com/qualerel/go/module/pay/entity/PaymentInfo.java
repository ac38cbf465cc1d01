/*
 * One payment method entry: tag, name, description, colors, logo and icon URLs and flags, all
 * strings.
 */
package com.qualerel.go.module.pay.entity;

public class PaymentInfo {
    // 支付标签
    public String tag;

    public String payTypeName;

    //描述文字
    public String payTypeDesc;
    public String payTypeLogoUrl;
    //是否是优惠支付类型
    public String isActivity;
    //文字颜色
    public String payTypeNameColor;
    public String payTypeDescColor;
    //是否显示
    public String display = "1";

    public String payMark;
    //支付图标
    public String iconUrl;
}
