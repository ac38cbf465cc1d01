/*
 * Request payload that searches resources around a city or a lat/lng point. The fields range,
 * projecttype and subprojectType are ints, so they default to 0 rather than null when unset.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class DaZhongResourceReqBody implements Serializable {
    public String city;
    public String lat;
    public String lng;
    public String categories;
    public int range;
    public int projecttype;
    public int subprojectType;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
