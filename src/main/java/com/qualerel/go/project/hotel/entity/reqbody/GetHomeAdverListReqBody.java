/*
 * Request payload for home advertisements, keyed by city and small-city ids, with a global flag
 * and a member id.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHomeAdverListReqBody implements Serializable {

	public String cityId;
	public String hotelExtend = HotelUtils.extraParamsJson;
	public String isGlobal;
    public String smallCityId;
	public String memberId;

}
