/*
 * Lists an order's refunds with totals, rule text and a link to the order details. Each refund
 * holds its itemized lines and a track of processing steps.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelRefundResBody implements Serializable {

	public String totalAmount;

	public String totalCount;

	public ArrayList<RefundOrderListObj> refundOrderList;

	public String refundRuleTitle;

	public String refundRuleContent;

	public String orderDetailsLinkTitle;

	public String orderDetailsLink;

	public String hotelExtend;

	/**
	 * These nested classes are inner (non-static), so each needs an enclosing
	 * GetHotelRefundResBody to be created.
	 */
	public class RefundOrderListObj implements Serializable {

		/** 退款价格 */
		public String refundAmount;

		/** 申请退款时间 */
		public String applyRefundTime;

		/** 退款人名字 */
		public String refunder;

		/** 退款详情列表 */
		public ArrayList<RefundDetailListObj> refundDetailList;

		/** 退款进度列表 */
		public ArrayList<RefundTrackObj> refundTrackList;
	}

	public class RefundDetailListObj implements Serializable {

		public String detailTitle;

		public String detailPrice;
	}

	/**
	 * expand is transient, so Java serialization skips it, and a deserialized track reads false.
	 */
	public class RefundTrackObj implements Serializable {

		public String refundNodeContent;

		public String refundStatus;

		public String refundStatusDesc;

		/** 处理时间 */
		public String processTime;

		/** 默认是false */
		public transient boolean expand = false;

    }


}
