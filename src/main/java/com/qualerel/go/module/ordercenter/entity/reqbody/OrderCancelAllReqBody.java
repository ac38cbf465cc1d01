/*
 * Cancel request body filled field by field from an order by H5OrderWebService.cancelH5Order; the
 * first four fields default to null.
 */
package com.qualerel.go.module.ordercenter.entity.reqbody;

public class OrderCancelAllReqBody {
    public String memberId;
    public String projectTag;
    public String orderId;
    public String orderSerialId;
    public String tcExtendOrderId = "";
    public String orderMemberId = "";
    public String orderFrom = "";
    public String extendOrderType = "";
}
