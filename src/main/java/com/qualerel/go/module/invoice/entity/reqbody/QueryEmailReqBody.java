package com.qualerel.go.module.invoice.entity.reqbody;

/**
 * 返回发票常用email列表
 */
public class QueryEmailReqBody {

	/**
	 * 会员标识
	 */
	public String memberId;
}
