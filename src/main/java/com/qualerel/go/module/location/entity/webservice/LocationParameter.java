/*
 * Gateway endpoints for the location service. Both entries share the same handler action path and
 * cache option and differ only in service name, which the gateway reads through the three
 * accessors.
 */
package com.qualerel.go.module.location.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum LocationParameter implements GatewayParams{
	/**
	 * The third argument is stored as mCache and returned unchanged by cacheOptions.
	 */
	GET_LOCATION_INFO("gettcpositiondata", "pub/LocationHandler.ashx",
			16),
	GET_LOCATION_DATA("getlocationdata", "pub/LocationHandler.ashx",
			16);
	
	final String mServiceName;
	final String mAction;
	final int mCache;
	
	private LocationParameter(String name, String action, int cacheOption) {
		mServiceName = name;
		mAction = action;
		mCache = cacheOption;
	}
	@Override
	public String action() {
		return mAction;
	}

	@Override
	public int cacheOptions() {
		return mCache;
	}

	@Override
	public String serviceName() {
		return mServiceName;
	}

}
