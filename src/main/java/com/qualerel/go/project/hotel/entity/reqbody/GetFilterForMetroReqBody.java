/*
 * Request payload that asks for metro filters in one city.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class GetFilterForMetroReqBody {


    public String cityId;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
