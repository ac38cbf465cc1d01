/*
 * Holds the short-rent payment page data: a payInfo string and the order's pay parameters. These
 * cover the guest, dates, room, amounts, remaining pay time, whether payment is allowed, and the
 * URLs to open after success or failure.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetShortRentPayInfoRes implements Serializable{
	/**
	 * Static nested, so it can be built and serialized without an enclosing
	 * GetShortRentPayInfoRes.
	 */
	public static class OrderPayInfoParams implements Serializable
	{
		public String orderSerialId;
		public String hotelName;//订单酒店名称
		public String guestName;//订单入住人名称
		public String comeDate;//订单入住日期
		public String leaveDate;//订单离店日期
		public String roomType;//订单房型
		public String totalPrize;//订单房间数
		public String isUseIous;//是否使用白条
		public String timeRemaining;//剩余支付时间
		public String memberId;
		public String isCanPay;
		public String paySucessUrl;
		public String payFailUrl;
		public String totalAmoutPrice;//订单总金额
		public String message;
		public String nonpaymentMessage;

	}
	
	public String hotelExtend;
	public String payInfo;
	public  OrderPayInfoParams orderPayInfoParams;
}
