/*
 * Refund application for a hotel order. Here orderMemberId and extendOrderType start as null,
 * unlike the empty-string defaults in NewCancelHotelOrderReqBody.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class SubmitHotelOrderRefundApplyReqBody {
    public String orderSerialId;

    public String refundReasonId;

    public String isRefundInsurance;

    public String memberId;

    public String bookMobile;

    public String orderMemberId;

    public String extendOrderType;

    public String hotelExtend = HotelUtils.extraParamsJson;
}
