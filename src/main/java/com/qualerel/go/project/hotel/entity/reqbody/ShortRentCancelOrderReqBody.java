/*
 * Cancels a short-rent order by orderSerialId and memberId. The reason is given both as an ID and
 * as its display name, and the two are not checked against each other.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * VacationCancelOrderReq 特价民宿取消订单
 */

public class ShortRentCancelOrderReqBody implements Serializable {
    public String orderSerialId;
    public String reasonId;//取消原因id
    public String memberId;
    public String reasonName;//取消原因
    public String hotelExtend = HotelUtils.extraParamsJson;
}
