/*
 * Refund request payload: plain public string fields the caller fills in, with no methods or
 * checks.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelRefundReqBody implements Serializable {
    /**
     * 会员ID
     */
    public String memberId;
    /**
     * 会员名
     */
    public String MemberName;
    /**
     * 订单流水号
     */
    public String SerialId;

    /**
     * 订单类型
     * 1：普通预订订单
     * 2：拼房订单
     * 3：团购海外订单
     */
    public String RefundType;

    /**
     * 平台ID
     */
    public String PlatId ;

    /**
     * 房间数量（单间预订时才需要传递）
     */
    public String RefundCount;

    /**
     * Read from HotelUtils.extraParamsJson when the object is built; reassigning that static later
     * leaves existing instances unchanged.
     */
    public String hotelExtend = HotelUtils.extraParamsJson;


}
