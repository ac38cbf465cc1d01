/*
 * Lists the invoice gateway calls, each pairing a service name with a handler path and a cache
 * option returned through the GatewayParams accessors. The two title calls share one handler path
 * and differ only by service name.
 */
package com.qualerel.go.module.invoice.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum InvoiceParameter implements GatewayParams {
	/**
	 * 获取发票抬头
	 */
	QUERY_INVOICE_NEW("queryinvoice", "memberExtend/InvoiceNewHandler.ashx", 16),
	/**
	 * 删除发票抬头
	 */
	REMOVE_INVOICE_NEW("removeinvoice", "memberExtend/InvoiceNewHandler.ashx", 16),
	/**
	 * 查询常用邮箱
	 */
	QUERY_EMAIL("queryemail", "memberExtend/Membership/ReciverHandler.ashx", 16),
	;

	final String mServiceName;
	final String mAction;
	/**
	 * Passed through cacheOptions unchanged; all three constants use the same value.
	 */
	final int mCache;

	InvoiceParameter(String serviceName, String action, int cache) {
		mServiceName = serviceName; mAction = action; mCache = cache;
	}

	@Override public String action() { return mAction; }
	@Override public int cacheOptions() { return mCache; }
	@Override public String serviceName() { return mServiceName; }

}
