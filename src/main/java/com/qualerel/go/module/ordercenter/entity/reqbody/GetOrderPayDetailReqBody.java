/*
 * Pay-detail request body; H5OrderWebService.getH5OrderPayDetail fills each field except payInfo
 * and userPhoneNo, which keep their defaults of empty string and null.
 */
package com.qualerel.go.module.ordercenter.entity.reqbody;

/**
 * 请求体<code>GetOrderPayDetailReqBody</code>.<br>
 */
public class GetOrderPayDetailReqBody {
    public String memberId = "";
    public String orderId = "";
    public String orderSerialId = "";
    public String projectTag = "";
    public String payInfo = "";//该字段为产品线私有字段  携带的金融类型 1为手续费 2为到分期首页
    public String extendOrderType = "";
    public String orderFrom = "";
    public String orderMemberId = "";
    public String userPhoneNo;
}
