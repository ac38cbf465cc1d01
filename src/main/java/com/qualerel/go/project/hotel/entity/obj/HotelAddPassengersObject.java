package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 酒店入住人,创建与获取入住人接口响应体里面的房间入住人列表的一个元素对应
 *
 */
public class HotelAddPassengersObject implements Serializable {

	/**
	 * 需要 入住人
	 */
	public String passengerName;

	/**
	 * 需要 入住人id
	 */
	public String pid;

	/**
	 * 需要 入住人手机
	 */
	public String passengerMobile;

}
