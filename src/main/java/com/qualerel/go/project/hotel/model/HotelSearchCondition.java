package com.qualerel.go.project.hotel.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * No serialVersionUID is declared, so adding or removing fields changes the computed default and
 * breaks deserializing earlier saved conditions.
 */
public class HotelSearchCondition implements Serializable  {
	public Calendar checkInDate;
	public Calendar checkOutDate;
	public String checkInText;
	public String checkOutText;
	public String cityId;
	/**
	 * Fields given a value here start as "" (sortOrder as "0"); the rest start null.
	 */
	public String cityName = "";
	public String cityType="";
	public String cityCode="";
	public boolean international=false;
	public String searchKeyword="";
	public String sortOrder="0";
	public String districtId;
	public String brandId;
	public String hotelName;
	public String priceRange;
	public String starLevel;
	public boolean hasCoupon;
	public String keyword;
	public String sortType;
	public boolean isFavorite = false;


}
