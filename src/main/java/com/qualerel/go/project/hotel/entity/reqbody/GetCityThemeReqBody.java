/*
 * Request payload for a city's themes over a stay, with the city id and the come and leave dates
 * kept as strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetCityThemeReqBody implements Serializable {
    public String cityId;
    public String comeDate;
    public String leaveDate;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
