/*
 * Enumerates the train gateway endpoints. Each constant pairs a service name with a handler path,
 * and exposes both through serviceName() and action() under the GatewayParams contract. Three
 * endpoints use assistant handlers, while TRAIN_INFO_URL uses a separate query handler. Every
 * constant reports the same cacheOptions value.
 */
package com.qualerel.go.module.trade.train.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

/**
 * 火车票网关定义
 */
public enum TrainService implements GatewayParams {

    /** 获取车站简称数据信息 */
    TRAIN_STATION_SEARCH("trainstationsearch", "assistant/TravelAssistantTrainStationSearchHandler.ashx"),

    /** 机酒火车方案列表查询接口 */
    TRAIN_SCHEDULE_URL("trainsearch", "assistant/TravelAssistantTrainSearchHandler.ashx"),

    /** 分单支付通知接口 */
    MERGE_PAY_NOTICE("mergepaynotice", "assistant/TravelAssistantMergePayNoticeHandler.ashx"),

    /** 12306独立网关 获取车次信息 */
    TRAIN_INFO_URL("gettraininfo", "trainlxapi/QueryHandler.ashx");

    private String serviceName;
    private String action;

    /**
     * Both values are fixed per constant at construction and never change.
     */
    TrainService(String serviceName, String action) {
        this.serviceName = serviceName;
        this.action = action;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    public int cacheOptions() {
        return 16;
    }

    /**
     * 获取服务名称
     */
    @Override
    public String serviceName() {
        return serviceName;
    }
}
