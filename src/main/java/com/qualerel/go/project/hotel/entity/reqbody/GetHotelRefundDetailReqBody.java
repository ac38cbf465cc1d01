/*
 * Request payload for an order's refund detail, by serial id, booking and customer mobiles and
 * member id. Here orderMemberId and extendOrderType start null.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class GetHotelRefundDetailReqBody {

    public String bookMobile;
    public String orderSerialId;
    public String customerMobile;
    public String memberId;
    //订单
    public String orderMemberId;
    public String extendOrderType;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
