/*
 * Request payload that names one order by serial id for its level-price lookup.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class GetHotelOrderLevelPriceReqBody {
    public String orderSerialId;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
