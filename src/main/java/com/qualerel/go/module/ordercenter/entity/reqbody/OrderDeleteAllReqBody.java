/*
 * Delete request body; H5OrderWebService.deleteH5Order sets each field and, unlike the cancel
 * body, also carries orderFlag, which is null unless the order set it.
 */
package com.qualerel.go.module.ordercenter.entity.reqbody;

public class OrderDeleteAllReqBody {
    public String memberId;
    public String projectTag;
    public String orderId;
    public String orderFlag;
    public String orderSerialId;
    public String tcExtendOrderId = "";//（订单查询接口文档中要求字段（该字段用来判断订单来源））
    public String orderMemberId = "";//（订单查询接口文档中要求字段）
    public String orderFrom = "";//（订单查询接口文档中要求字段（取值plat跳转至订单列表，取值dest跳转至订单详情））
    public String extendOrderType = "";//（订单查询接口文档中要求字段（extendOrderType是个大的订单分类，取值vacation是度假产品；becu是金融项目））
}
