/*
 * Request payload for a hotel's comments. Its filter list reuses the second-level filter type
 * nested in the international hotel list response. The list starts null until a caller assigns it.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.resbody.GetHotelListInternationalResBody;
import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelCommentInfoReqBody implements Serializable {

	public ArrayList<GetHotelListInternationalResBody.SecondFilterObject> filterEntityList;
	public String hotelId;
	public String hotelExtend = HotelUtils.extraParamsJson;
}
