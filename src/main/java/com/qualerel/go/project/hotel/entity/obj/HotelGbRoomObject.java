package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 各房型最低团购价
 *
 */
public class HotelGbRoomObject implements Serializable {

	/**
	 * 需要 房间类型
	 */
	public String roomType;

	/**
	 * 需要 最低团购价
	 */
	public String GSales;

	/**
	 * 需要 团购地址
	 */
	public String groupUrl;

	/**
	 * 需要 房间原价 用于只有团购 没有在线预定的情况下，替代在线预定价格按钮
	 */
	public String roomAdviceAmount;

	/**
	 * 需要 团购文字
	 */
	public String gbText;

}
