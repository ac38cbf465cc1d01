package com.qualerel.go.module.invoice.entity.reqbody;

/**
 * 返回发票抬头列表
 */
public class QueryInvoiceReqBody {

	/**
	 * 会员标识
	 */
	public String memberId;
}
