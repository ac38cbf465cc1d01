package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 酒店房型信息--点评
 *
 */
public class HotelCommentRoom implements Serializable {

	/**
	 * 存在 房型id
	 */
	public String roomId;

	/**
	 * 存在 房型描述
	 */
	public String roomPolicyName;
}
