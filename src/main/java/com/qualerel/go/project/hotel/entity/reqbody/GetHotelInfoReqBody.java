/*
 * Request payload for one hotel's info over a stay, with optional filter conditions and an
 * hour-room flag.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelInfoReqBody implements Serializable {
	public String hotelId;

	public String comeDate;

	public String leaveDate;
	/**
	 * cs starts at "2" and UserHKDollor at "1", so both are sent with these values unless a caller
	 * overwrites them; the other plain fields start null.
	 */
	public String cs = "2";

	public String UserHKDollor = "1";
	public String filterConditions;
	public String isHourRoom;

	public String hotelExtend = HotelUtils.extraParamsJson;
	public String memberId;

}
