/*
 * Holds keyword suggestions alongside a city id, a city name and an extension string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelSearchKeyword;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelSearchKeywordResBody implements Serializable {

	public ArrayList<HotelSearchKeyword> hotelSearchKeywordList;
	public String cityId;
	public String cityName;
	public String hotelExtend;
}
