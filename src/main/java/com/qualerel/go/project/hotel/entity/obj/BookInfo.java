/*
 * Carries booking-order values as Strings, including the amounts, the red-envelope and
 * cancellation-insurance choices, and the stay dates.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 订单信息
 */
public class BookInfo implements Serializable{
	public String supplierKey; // 预订跳转扩展 customerInvoice的Key
	public String taxAndServiceFee;

	/**
	 * These amount fields are text, so any total has to be parsed by the caller.
	 */
	public String redEnvelopeAmount;
	public String TotalAmountPrice;
	public String leastCost;
	public String LeaveDate; // 预定离店日期
	public String Remark;
	public String cancelInsuranceApplicant; // 取消险申请人的key
	public String CurrencyID; // 订单填写页的货币类型
	public String redEnvelopeId; // 红包id
	public String redEnvelopeTypes;// 使用的红包类型
	public String cancelInsuranceAmount; // 取消险金额
	public String extraPersonFee;
	public String ComeDate; // 预定到店日期
        public String expiredTime;
        public String cardCode;
        public String receiveTime;
	public String isNewLetters; // 是否添加通知
}
