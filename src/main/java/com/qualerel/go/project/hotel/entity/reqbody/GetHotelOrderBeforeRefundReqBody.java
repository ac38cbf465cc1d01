/*
 * Request payload that fetches order info before a refund, by customer serial id and booking
 * mobile.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class GetHotelOrderBeforeRefundReqBody {


    public String customerSerialId;
    public String bookMobile;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
