/*
 * Cancellation request payload of ten string fields with no defaults, so any field the caller
 * leaves unset stays null. Field names mix casing, with OrderSerialId beside orderId, and a
 * renamed field changes the name reflection sees.
 */
package com.qualerel.go.project.internalflight.entity.reqbody;

public class GetCancelFlightOrderReqBody {

    /** 客户的会员编号 */
    public String memberId;
    /** 订单流水号 */
    public String OrderSerialId;
    /** 订单主维 */
    public String orderId;
    /** 取消原因 */
    public String cancelReason;
    /** 客户会员名称 */
    public String memberName;
    /** 会员电话 */
    public String linkMobile;
    /** 客户维护的订单编号（GO时为ID） */
    public String refId;
    /** 订单会员编号（GO时为手机） */
    public String orderMemberId;
    /** 操作者:ios为H5 */
    public String handler;
    /** orderId,Customer_disable_id的订单主维 */
    public String extendOrderType;

}
