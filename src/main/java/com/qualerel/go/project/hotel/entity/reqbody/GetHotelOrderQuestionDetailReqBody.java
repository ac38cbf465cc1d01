/*
 * Request payload for the detail of one order question, by qid and order serial id, with status
 * and project id. Here orderMemberId and extendOrderType start null, unlike the order-deletion and
 * pay-info payloads, where they start empty.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class GetHotelOrderQuestionDetailReqBody implements Serializable {

	public String qid;
	public String orderSerialId;
	public String status;
	public String projectId;

	public String memberId;
	public String hotelExtend = HotelUtils.extraParamsJson;

	//订单
	public String orderMemberId;
	public String extendOrderType;
}
