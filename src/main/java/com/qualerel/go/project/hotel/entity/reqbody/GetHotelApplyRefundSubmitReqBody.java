/*
 * Request payload for submitting a refund application; its only field is the shared HotelUtils
 * extra-params string.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

/**
 * 申请退款
 */
public class GetHotelApplyRefundSubmitReqBody {

	public String hotelExtend = HotelUtils.extraParamsJson;

}
