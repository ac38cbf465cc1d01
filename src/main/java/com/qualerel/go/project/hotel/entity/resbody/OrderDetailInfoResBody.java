/*
 * Serializable response model for the hotel order detail screen. The top object groups the order,
 * hotel, invoice, service, insurance, refund and cash-back sections, each a public static nested
 * class, plus lists of bottom buttons and status-track entries. It holds no logic: public fields
 * are filled and read directly, so any section or list may be null when the response leaves it
 * out. Flags and amounts are strings, not booleans or numbers.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.OrderDetailCommonItem;
import com.qualerel.go.project.hotel.entity.obj.OrderStateTrackObject;
import com.qualerel.go.project.hotel.entity.obj.YouhuiItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Neither this class nor its nested classes declare a serialVersionUID, so Java computes one from
 * the class shape, and adding or removing a field changes it.
 */
public class OrderDetailInfoResBody implements Serializable {

	public OrderDetailInfo orderDetailInfo; // 订单信息
	public OrderHotelInfo orderHotelInfo; // 酒店信息
	public OrderInvoiceInfo orderInvoiceInfo; // 发票信息
	public OrderServiceInfo orderServiceInfo; // 服务信息
	public OrderInsuranceInfo orderInsuranceInfo; // 保险信息
	public String isShowIM; // 是否显示IM按钮
	public ArrayList<OrderDetailCommonItem> orderButtonList; // 订单详情页下部按钮数组
	public EasyRefundInfo easyRefundInfo;

	public String hotelExtend; // 扩展字段，高端或其他扩展
	public ArrayList<OrderStateTrackObject> orderStateTrackList; // 订单跟踪信息
	public ReturnCashProgress returnCashProgress; // 返现进展
	
	/**
	 * Core order section with guest, status, dates, prices and policy; amounts here are display
	 * text, not numbers.
	 */
	public static class OrderDetailInfo implements Serializable {
		public ArrayList<OrderPrivilege> orderPrivilegeList; // 优惠券等
		public String roomsDesc; // 1间房1成人
		public String guestName;// 入住人
		public String guestPhone; // 入住人手机号
		public String guestPhoneEncrypted; // 入住人电话加密
		public String serialId; // 订单号
		public String orderStatus; // 订单状态
		public String isHourRoom; // 是否是钟点房

		public ArrayList<AmountDetail> orderAmountDetailList; // 每日房价明细
		public String totalPrice; // 总价
		public String createTimeDesc; // 提交时间
		public String realTotalPrice;// 实付金额
		public String orderStatusDesc; // 待确认
		public ArrayList<YouhuiItem> payPriceDescList; // 支付价格说明
		public String policyId; // 当前政策id
		public String policyName; // 当前政策名
		public String roomTypeId; // 当前房型Id
		public String specialPreference; // 特殊政策提示
		public String orderStatusDescHilight; // 橙色提示 如果不为空橙色显示
		public String nightsDesc; // 共计1晚
		public String comeDate; // 入住时间
		public String leaveDate; // 离店时间
		public String extendInfo; // 扩展信息
		public String contactName; // 联系人姓名
		public String contactMobile; // 联系人电话
		public String payTypedesc; // 支付方式说明
		public String refundDetailUrl; // 退款详情的URL
		public String guaranteeAmount; // 担保提示,无担保则无提示
		public String isGuarantee; // 是否担保
		public ArrayList<OrderDetailCommonItem> orderPolicyTagList; // 订单政策及标签
		public String orderPolicyInfoDesc; // 政策条款
	}

	/**
	 * Entry of orderPrivilegeList; orderPrivilegeDetail breaks its amount into named items.
	 */
	public static class OrderPrivilege implements Serializable {
		public String title; // 优惠活动
		public String amount; // 优惠金额 （金额，含差价）
		public ArrayList<YouhuiItem> orderPrivilegeDetail; // 优惠项名-详情(含差价)
	}
	/**
	 * Row of orderAmountDetailList, one per stay date.
	 */
	public static class AmountDetail implements Serializable {
		public String stayDate; // 住店日期
		public String room; // 房间价格
		public String breakfast; // 早餐价格
		public String amountAdvice; // 住店日期下红色提示(如果参数为空，不显示)
	}

	public static class OrderHotelInfo implements Serializable {

		public String hotelId; // 酒店Id
		public String hotelName; // 酒店名称
		public String hotelAddress; // 酒店地址
		public String hotelIconUrl; // 酒店LOGO
		public String hotelLinkPhone; // 酒店联系方式
		public String hotelLon; // 经度
		public String hotelLat; // 纬度
		public HotelNearBy hotelNearby; // 酒店附近推荐项目
	}

	/**
	 * Nearby-recommendations block referenced by OrderHotelInfo.hotelNearby.
	 */
	public static class HotelNearBy implements Serializable {

		public String title; // 酒店附近
		public ArrayList<OrderDetailCommonItem> itemList; // 推荐列表
	}

	public static class OrderServiceInfo implements Serializable {

		public String title; // 常见问题
		public String allQuestionLink; // 全部问题url
		public ArrayList<QuestionItem> questionList; // 该订单涉及到的常见问题列表
		public ArrayList<OrderDetailCommonItem> exonServiceBtnList; // 服务按钮列表

	}

	/**
	 * Entry of OrderServiceInfo.questionList.
	 */
	public static class QuestionItem implements Serializable {

		public String questionContent; // 问题内容
		public String jumpUrl; // 常见问题转向页面url
	}

	/**
	 * Insurance section: a title plus a list of InsuranceItem, each carrying its own
	 * insured-person list.
	 */
	public static class OrderInsuranceInfo implements Serializable {

		public String insuranceExonTitle; // 保险标题
		public ArrayList<InsuranceItem> insuranceDetailList; // 保险项列表

	}

	public static class InsuranceItem implements Serializable {
		public String insuranceTitle; // 保险项标题
		public String insuranceFee; // 每位...元
		public String insuranceTip; // 保险提示
		public ArrayList<InsuranceUserInfo> insuranceUserInfoList; // 保险人信息
	}

	/**
	 * One insured person within an InsuranceItem.
	 */
	public static class InsuranceUserInfo implements Serializable {
		public String insuranceHolder; // 受益人
		public String insuranceSerialId; // 保险单号
		public String insuranceStatus; // 保单状态
		public String insurancedName; // 被保险人
	}

	/**
	 * Invoice section; its flags are strings, so compare them as text rather than parsing them.
	 */
	public static class OrderInvoiceInfo implements Serializable {
		public String isShowInvoice;
    	public String hasInvoice; // 是否有申请发票(1-有 0-没有)
	    public String invoiceExonTitle; // 发票标题
	    public String isTCInvoice;
	    public String invoiceDetailLink; // 发票查看详情入口地址
		public ArrayList<OrderDetailCommonItem> invoiceExonTagList; // 发票标签列表
		public String billCanPay; // 账单是否可支付(1:支付，0:不支付)
		public String statusDesc; // 订单状态描述

	}

	/**
	 * Refund section read through the top-level easyRefundInfo; canRefund and status are strings.
	 */
	public static class EasyRefundInfo implements Serializable {
		public String canRefund;// 是否可退款
		public String status;// 状态
		public String title; // 退款提示
		public String insuranceClauseDesc; // 保险条款
		public String desc; // 退款描述
	}

	/**
	 * Cash-back progress card: a title, a tip, a jump link with its label, and a Detail holding
	 * highlighted text.
	 */
	public static class ReturnCashProgress implements Serializable {
		public Detail detail;
		public String jumpText;
		public String jumpUrl;
		public String tip;
		public String title;
	}

	/**
	 * fullText, highlightText and highlightColor are separate strings; nothing here ties
	 * highlightText to a part of fullText.
	 */
	public static class Detail implements Serializable {
		public String fullText;
		public String highlightColor;
		public String highlightText;
	}

}
