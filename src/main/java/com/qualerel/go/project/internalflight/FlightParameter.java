/*
 * Lists the gateway requests for flight queries and orders. Each constant holds a service name, a
 * handler path and a cache option integer, and the GatewayParams methods return these values
 * unchanged. Callers pass a constant wherever GatewayParams is expected. To add a request, add one
 * constant with its three values, in the order the constructor takes them.
 */
package com.qualerel.go.project.internalflight;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * 功能：网络请求常量：action,cache,serviceCode
 */
public enum FlightParameter implements GatewayParams {
	GET_FLIGHT_PRICE("GetFlightPrice", "Flight/queryhandler.ashx",
			16), FLIGHT_FZ_LOWEST_PRICE("FlightFZLowestPrice",
			"Flight/queryhandler.ashx", 16),GET_FLIGHT_CITY("GetFlightAirportCity",
        "Flight/queryhandler.ashx", 32), GET_FLIGHT_AZ("getFlightac",
			"InternationalFlight/queryhandler.ashx", 32),
	DELETE_FLIGHT_ORDER("DeleteFlightOrder", "Flight/orderhandler.ashx",
			16),GET_FLIGHT_ORDER_PAYINFO(
        "GetFlightOrderPayInfo", "Flight/orderhandler.ashx", 16),
    CANCEL_FLIGHT_ORDER("CancelFlightOrder","flight/orderhandler.ashx",16),
    //机票提交订单前的验证接口
    FLIGHT_BEFORE_PAY_CHECK("FlightBeforePayCheck","flight/orderhandler.ashx",16),
    //生成机票暂时订单
    CREATE_FLIGHT_TEMP_ORDER("CreateFlightTempOrder","flight/orderhandler.ashx",16),
    //生成机票正式订单
    CREATE_FLIGHT_ORDER("CreateFlightOrder","flight/orderhandler.ashx",16),
    //查询更多舱位
    GET_FLIGHT_MORE_CABIN("GetFlightMoreCabin","flight/queryhandler.ashx",16),
    //航班中途经停信息查询
    GET_FLIGHT_STOP_INFO("GetFlightStopInfo","flight/queryhandler.ashx",16),
    //获取产品信息
    GET_PRODUCT_INFO("getProductInfo","flight/orderhandler.ashx",16),
    //动态查验舒适度
    GET_FLIGHT_DYNAMIC_COMFORT("getFlightDynamicComfort","flight/orderhandler.ashx",16);

	/**
	 * Assigned once in the constructor. The fields have no access modifier, so code in this
	 * package can read them directly as well as through the accessors.
	 */
	final String mServiceName, mAction;
	final int mCache;

	private FlightParameter(String pServiceName, String pAction, int pCache) {
		mServiceName = pServiceName;
		mAction = pAction;
		mCache = pCache;
	}

	@Override
	public String serviceName() {
		return mServiceName;
	}

	@Override
	public String action() {
		return mAction;
	}

	/**
	 * Returns the third constructor argument as given; the gateway code that reads GatewayParams
	 * decides what the value means.
	 */
	@Override
	public int cacheOptions() {
		return mCache;
	}

}
