/*
 * Lists the trade module's gateway endpoints. Each constant carries a service name, a handler path
 * and a cache option number, which the GatewayParams methods return unchanged.
 */
package com.qualerel.go.module.trade.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum TradeService implements GatewayParams{
	/**
	 * All three constants pass 16 as their cache option.
	 */
	GET_ADDRESSES("getgdsearch", "assistant/TravelAssistantGDSearchHandler.ashx",
			16),

	GET_STATIONS("getstations",
			"assistant/TravelAssistantGetStationsHandler.ashx",
			16),

	/**
	 * 获取班次查询结果
	 */
	GET_QUERY_RESULT("mergepaysearch",
			"assistant/TravelAssistantMergePaySearchHandler.ashx",
			16);

	final String mServiceName;
	final String mAction;
	final int mCache;

	TradeService(String serviceName, String action, int cache) {
		mServiceName = serviceName;
		mAction = action;
		mCache = cache;
	}

	@Override
	public String action() {
		return mAction;
	}

	@Override
	public String serviceName() {
		return mServiceName;
	}

	@Override
	public int cacheOptions() {
		return mCache;
	}
}
