/*
 * Request payload for hot search tags in a city or small city, with inn and hot-brand flags, the
 * user's coordinates and ctype, all as strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelHotSearchTagsReqBody implements Serializable {
	public String cityId;
	public String isInn;
	public String isShowHotBrand;
	public String mylat;
	public String mylon;

	public String ctype;
	//小城市编号
	public String smallcityid;

	public String hotelExtend = HotelUtils.extraParamsJson;

}
