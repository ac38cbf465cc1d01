/*
 * Serializable holder of hotel search state: stay dates as both Calendar and text, city identity,
 * filters, sort settings, and the hotel and query fields used when opening a hotel's detail. It
 * has no logic; callers read and write the public fields directly. cityName, cityType, cityCode
 * and searchKeyword start as empty strings, and sortOrder starts as "0".
 */
package com.qualerel.go.project.hotel.model;

import java.io.Serializable;
import java.util.Calendar;

public class HotelSearchCondition implements Serializable  {
	public Calendar checkInDate;
	public Calendar checkOutDate;
	public String checkInText;
	public String checkOutText;
	public String cityId;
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
	// 打开详情时带上的酒店与查询信息
	public String hotelId;
	public String comeDate;
	public String leaveDate;
	public String lowestPrice;
	public String regionId;
	public String regionName;
	public String lonlatFilter;
	public boolean fromList;
	public String address;
	public String extraInfo;
	public String zxFlag;
	public boolean skipTrack;
	public String trackLabel;


}
