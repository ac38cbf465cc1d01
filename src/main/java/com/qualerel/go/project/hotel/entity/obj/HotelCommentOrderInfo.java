package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 点评订单信息
 *
 */
public class HotelCommentOrderInfo implements Serializable {

	/**
	 * 存在 酒店id
	 */
	public String hotelId;

	/**
	 * 存在 酒店名称
	 */
	public String hotelName;

	/**
	 * 存在 酒店图片
	 */
	public String hotelPic;

	/**
	 * 地址
	 */
	public String Address;

}
