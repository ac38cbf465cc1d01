/*
 * Request body for a member's cancellation of a hotel order. serialId names the order, cancelType
 * and cancelDes carry the reason key and its text, and hotelExtend takes the shared
 * extra-parameters value at construction.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 申请酒店订单取消的reqObj
 */
public class NewCancelHotelOrderReqBody implements Serializable {
    /**
     * refId
     */
    public String refId;

    /**
     * 订单号
     */
    public String serialId;

    /**
     * 用户Id
     */
    public String memberId;

    /**
     * 取消原因的key
     */
    public String cancelType;

    /**
     * 原因描述
     */
    public String cancelDes;

    /**
     * 预定联系人手机
     */
    public String bookMobile;

    /**
     * 扩展字段
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * Starts as an empty string rather than null, as orderMemberId does, so both are non-null
     * unless a caller clears them.
     */
    public String extendOrderType = "";
    public String orderMemberId = "";

    public String clientIP;
}
