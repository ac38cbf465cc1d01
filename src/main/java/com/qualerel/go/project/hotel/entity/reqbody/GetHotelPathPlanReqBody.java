/*
 * Request payload for planning a route between a hotel, a point of interest and the user's
 * position. Each place is given by its own id field plus longitude and latitude strings, and the
 * hotel also carries a business name.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelPathPlanReqBody implements Serializable {

    public String businessName;
    public String hotelId;
    public String hotelLat;
    public String hotelLon;
    public String hotelCid;

    public String poiId;
    public String poiName;
    public String poiLon;
    public String poiLat;

    public String positionCid;
    public String positionLon;
    public String positionLat;

    public String hotelExtend = HotelUtils.extraParamsJson;

}
