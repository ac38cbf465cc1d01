/*
 * Holds an international hotel order's detail: order info, status history, amount details, invoice
 * data and privilege entries. OrderPrivilegeDetail describes one privilege with its title, price,
 * account and a cash-back flag. OrderInvoiceEntity holds the invoice fields. Both are static
 * nested, so they serialize without an enclosing response.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelStatusList;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelOrderDetailInfo;
import com.qualerel.go.project.hotel.entity.obj.InternationalHotelOrderDetailRoomInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口-> HotelOrderDetail
 *
 */
public class InternationalHotelOrderDetailResBody implements Serializable{

	public static class OrderPrivilegeDetail implements Serializable{
		public String subTitle;
		public String title;
		public String price;
		public String account;
		public String isCashBack;
		public String id;
	}

	/**
	 * 订单开票信息
	 * 
	 */
	public static class OrderInvoiceEntity implements Serializable {

		/**订单的发票抬头*/
		public String invoiceTitle;
		/**订单发票收件人*/
		public String invoiceName;
		/**订单发票地址*/
		public String invoiceAdd;
		/**订单的邮编*/
		public String invoicePost;
		/**订单的邮箱*/
		public String invoiceEmail;
		/**订单的发票金额*/
		public String invoiceFee;
		/**订单的电话号码*/
		public String invoiceMobile;
	}
	public String hotelExtend;
	
	public InternationalHotelOrderDetailInfo orderInfo; 
	
	public ArrayList<HotelStatusList> statusList;
	
	public ArrayList<InternationalHotelOrderDetailRoomInfo> orderAmountDetailList;
	public OrderInvoiceEntity orderInvoiceEntity;

	public ArrayList<OrderPrivilegeDetail> orderPrivilegeDetailList;



}
