/*
 * Short-rent cancellation-reason request holding only projectTag and hotelExtend.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class ShortRentCancelReasonReqBody {
    /**
     * 项目标识
     */
    public String projectTag;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
