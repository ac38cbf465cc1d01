package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 发票信息类
 *
 */
public class CustomerInvoice implements Serializable {

	/**
	 * Capitalised names sit beside camelCase taxCode, invoiceRiseType and invoiceEmail; every
	 * value is a String.
	 */
	public String HasInvoiceRemark; // 是否有发票备注
	public String InvoiceType; // 发票种类
	public String InvoiceFee; // 开发票费用
	public String InvoiceRise; // 发票抬头
	public String InvoiceAdd; // 邮寄地址
	public String InvoiceMobile; // 联系电话
	public String InvoiceName; // 收件人姓名
	public String InvoicePost; // 邮政编码
	public String IsNeedInvoice; // 是否需要发票
        public String taxCode;//税号/统一社会信用代码
	public String invoiceRiseType; // 发票抬头类型
        public String invoiceEmail;//邮箱

}
