/*
 * Request payload for hotel home content in a city over a stay. mPopIds is a list of strings that
 * stays null until set, and imageSizeType is sent as a plain string.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.List;

public class GetHotelHomeReqBody implements Serializable {

	public String CityId;
	public String comeDate;
	public String leaveDate;
	public List<String> mPopIds;
	public String imageSizeType;

	public String memberId;

	public String hotelExtend = HotelUtils.extraParamsJson;

}
