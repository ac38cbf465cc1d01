/*
 * Catalogue of travel assistant gateway calls. Each constant binds a service name to a handler
 * action path and a cache option value, and the three GatewayParams overrides return those values
 * unchanged. Several calls share a handler path and differ only in service name.
 */
package com.qualerel.go.module.journey.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum TravelAssistantParameter implements GatewayParams {
    /*行程助手v816 订单列表*/
    GET_SCHEDULE_ORDER_LISt_V816("getscheduleorderlistv816", "assistant/TravelAssistantHandler.ashx", 16),
    /*获取登机牌信息*/
    CHECK_SPECIAL_DATA_V760("checkinforpassengerv760", "assistant/TravelAssistantHandler.ashx", 16),
    /*单个订单删除的接口*/
    DELETE_TRAVEL_ASSISTANT("deletetravelassistant", "assistant/TravelAssistantHandler.ashx", 16),
    /*行程助手 获取城市天气*/
    GET_CITY_WEATHER("getcityweather", "Assistant/TravelAssistantExtendHandler.ashx", 16),
    /*获取行程助手机票订单详情*/
    TRAVEL_ASSISTANT_FLIGHT_DETAIL("getflightjourneydetail", "assistant/TravelMessageHandler.ashx", 16),
    /**
     * Uses the same handler path as the flight detail entry; only the service name differs.
     */
    GET_TRAIN_JOURNEY_DETAIL("gettrainjourneydetail", "assistant/TravelMessageHandler.ashx", 16),
    /*获取行程采购平台资源信息*/
    GET_CROSS("getcross", "assistant/TravelAssistantCrossHandler.ashx", 16),
    /*提供告诉车距离和预估时间*/
    GET_ROUTE_AND_TIME("getrouteandtime", "carmobileapijava/carorder", 16),
    /**
     * The lone semicolon ends the constant list; new entries go above it, each followed by a
     * comma.
     */
    ;

    final String mServiceName;
    final String mAction;
    /**
     * Every constant passes 16; cacheOptions hands the number on without interpreting it here.
     */
    final int mCache;

    /**
     * The fields are final, so each constant's values are fixed once here.
     */
    TravelAssistantParameter(String serviceName, String action, int cache) {
        mServiceName = serviceName;
        mAction = action;
        mCache = cache;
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
