/*
 * Holds the hotel order details used for payment. These include batch and order ids, hotel, guest,
 * dates, room, total amount, remaining pay time, creation and enable time strings, a message and
 * the hotel's coordinates.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class HotelOrderPayInfoParams implements Serializable{
	
	public String batchOrderId;

	public String orderSerialId;

	public String hotelId;

	public String hotelName;//订单酒店名称

	public String guestName;//订单入住人名称

	public String comeDate;//订单入住日期

	public String leaveDate;//订单离店日期

	public String roomType;//订单房型

	public String totalPrize;//订单房间数

	public String isUseIous;//是否使用白条

	public String timeRemaining;//剩余支付时间

	public String memberId;

	public String totalAmoutPrice;//订单总金额

	public String createTimeE;

	public String createTimeF;

	public String enableStart;

	public String enableEnd;

	public String message;

	public String hotelExtend;

	public String hotelLongitude;

	public String hotelLatitude;
}
