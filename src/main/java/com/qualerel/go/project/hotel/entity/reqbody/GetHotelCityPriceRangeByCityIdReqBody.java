/*
 * Request payload for one city's price ranges, given by CityId and SctId, whose field names start
 * with capitals unlike most payloads here.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelCityPriceRangeByCityIdReqBody implements Serializable {

	public String CityId;
	public String SctId;
	public String hotelExtend = HotelUtils.extraParamsJson;
}
