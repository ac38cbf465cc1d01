/*
 * Request body to delete a short-rent order, named by orderSerialId and memberId.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * ShortRentDeleteOrderReq
 */

public class ShortRentDeleteOrderReqBody implements Serializable {
    public String orderSerialId;
    public String memberId;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
