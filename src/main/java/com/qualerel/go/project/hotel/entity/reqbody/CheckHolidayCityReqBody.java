/*
 * Request payload that checks a city, given by id and by latitude and longitude strings, together
 * with app key and session fields; hotelExtend defaults to HotelUtils.extraParamsJson.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class CheckHolidayCityReqBody implements Serializable {

    public String cityid;
    public String latitude;
    public String longitude;
    public String appKey;
    public String sessionCount;
    public String sessionId;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
