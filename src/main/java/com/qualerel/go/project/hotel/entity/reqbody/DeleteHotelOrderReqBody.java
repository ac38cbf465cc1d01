/*
 * Request payload that deletes an order, identified by serial id, booking mobile and member id.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class DeleteHotelOrderReqBody {
    public String orderSerialId;
    public String bookMobile;
    public String memberId;

    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * These default to empty strings, not null, so they hold "" when a caller never sets them.
     */
    public String orderMemberId = "";
    public String extendOrderType = "";
}
