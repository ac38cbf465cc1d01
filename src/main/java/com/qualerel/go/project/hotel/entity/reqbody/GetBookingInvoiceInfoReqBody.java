/*
 * Request payload that fetches invoice info for an order by serial id, booking mobile, member id
 * and leave date.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class GetBookingInvoiceInfoReqBody {


    public String orderSerialId;
    public String bookMobile;
    public String memberId;
    public String leaveDate;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
