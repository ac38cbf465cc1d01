/*
 * Request payload for cross recommendations on a hotel detail page: the hotel, the city, the come
 * date, the user's coordinates, the member id and an hour-room flag, all as strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelDetailRecommendCrossListReqBody implements Serializable {

	public String myLat;
	public String myLon;

	public String hotelId;

	public String cityId;

	public String comeDate;
	public String hotelExtend = HotelUtils.extraParamsJson;
	public String isHourRoomHotel;
    public String memberId;
}
