/*
 * Request for the policy description of one room policy. It names the hotel, room type and policy
 * IDs, the stay dates, the member and an image type, all as Strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * HotelDetailReq 酒店政策说明入参对象
 */

public class PolicyDetailReqBody implements Serializable {
	/**
	 * 酒店id
	 */
	public String hotelId;
	/**
	 * 房型id
	 */
	public String roomTypeId;
	/**
	 * 政策id
	 */
	public String policyId;
	/**
	 * 日期是否改价
	 */
	public String isReviseDate;
	/**
	 * 入住日期
	 */
	public String comeDate;
	/**
	 * 离店日期
	 */
	public String leaveDate;
	/**
	 * 会员id
	 */
	public String memberId;
	/**
	 * 图片类型
	 */
	public String imgType;

	public String hotelExtend = HotelUtils.extraParamsJson;
}
