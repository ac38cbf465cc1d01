/*
 * Request payload that creates reminders on an order for a list of RemindUser entries, with a plan
 * id and a reminder type.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.entity.obj.RemindUser;
import com.qualerel.go.project.hotel.query.HotelUtils;

import java.util.ArrayList;

public class GetHotelOrderRemindCreateReqBody {

	public String OrderSerialId;
	public String RemindPlantId;
	public String RemindType;
	public ArrayList<RemindUser> RemindUser;

	public String hotelExtend = HotelUtils.extraParamsJson;

	/**
	 * Creates an empty list so callers can add users straight away without a null check.
	 */
	public GetHotelOrderRemindCreateReqBody() {
		RemindUser = new ArrayList<RemindUser>();
	}

}
