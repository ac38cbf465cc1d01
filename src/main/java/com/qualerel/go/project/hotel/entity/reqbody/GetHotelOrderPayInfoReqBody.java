/*
 * Request payload for an order's payment info. isGroupOrder is an int that defaults to 0, while
 * orderMemberId and extendOrderType default to empty strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelOrderPayInfoReqBody implements Serializable {
	public String orderSerialId;
	public String memberId;
	public String linkMobile;
	public String hotelExtend = HotelUtils.extraParamsJson;

	//是否是多次付款 1表示是 0表示否
	public int isGroupOrder = 0;

	//订单
	public String orderMemberId = "";
	public String extendOrderType = "";

}
