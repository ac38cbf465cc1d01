/*
 * Request payload for home recommendations in one city section, with check-in and check-out dates
 * and the user's own coordinates as strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class GetHomeRecommendReqBody {
	public String cityId;

	public String sectionId;

	public String checkinDate;
	public String checkoutDate;
	public String myLat;
	public String myLon;

	public String hotelExtend = HotelUtils.extraParamsJson;

	public String memberId;
}
