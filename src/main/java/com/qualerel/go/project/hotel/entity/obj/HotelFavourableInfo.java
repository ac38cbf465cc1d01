package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 优惠项
 *
 */
public class HotelFavourableInfo implements Serializable {

	/**
	 * 存在 优惠类型
	 */
	public String activityType;

	/**
	 * 存在 优惠开始时间
	 */
	public String beginDate;

	/**
	 * 存在 优惠结束时间
	 */
	public String endDate;

	/**
	 * 存在 优惠内容
	 */
	public String content;

}
