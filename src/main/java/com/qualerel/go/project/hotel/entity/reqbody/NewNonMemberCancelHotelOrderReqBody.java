/*
 * Non-member cancellation request. It carries the order number, reason key and text, contact
 * mobile and client IP, with no member ID. hotelExtend is filled from HotelUtils.extraParamsJson
 * whenever an instance is built.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 非会员取消酒店订单reqbody
 */
public class NewNonMemberCancelHotelOrderReqBody implements Serializable {
    /**
     * refId
     */
    public String refId;

    /**
     * 订单号
     */
    public String serialId;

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
     * 用户ip
     */
    public String clientIP;

    public String hotelExtend = HotelUtils.extraParamsJson;
}
