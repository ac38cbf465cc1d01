package com.qualerel.go.module.invoice.entity.reqbody;

/**
 * 删除发票抬头
 */
public class RemoveInvoiceNewReqBody {

	/**
	 * 会员标识
	 */
	public String memberId;
	/**
	 * 发票抬头标识
	 */
	public String invoiceId;

}
