package com.qualerel.go.module.trade.entity.request;

/**
 * 查询
 *
 */

public final class TradeQueryRequestBody {
    /**
     * merberId
     */
    public String memberId = "";
    /**
     * 出发地城市ID
     */
    public String fromCityId = "";
    /**
     * 出发地城市名称
     */
    public String fromCityName = "";
    /**
     * 出发地地址名称
     */
    public String fromAddressName = "";
    /**
     * 出发地详细地址名称
     */
    public String fromAddressDetail = "";
    /**
     * 出发地地址经度
     */
    public String fromAddLon = "";
    /**
     * 出发地地址纬度
     */
    public String fromAddLat = "";
    /**
     * 出发地火车站Code
     */
    public String fromStationCode = "";
    /**
     * 出发地火车站名称
     */
    public String fromStationName = "";
    /**
     * 出发地火车站代码(旧有code,车次快速预订需要传该code)
     */
    public String fromStationNameNew = "";
    /**
     * 目的地城市ID
     */
    public String toCityId = "";
    /**
     * 目的地城市名称
     */
    public String toCityName = "";
    /**
     * 目的地地址名称
     */
    public String toAddressName = "";
    /**
     * 目的地详细地址名称
     */
    public String toAddressDetail = "";
    /**
     * 目的地地址经度
     */
    public String toAddLon = "";
    /**
     * 目的地地址纬度
     */
    public String toAddLat = "";
    /**
     * 目的地火车站Code
     */
    public String toStationCode = "";
    /**
     * 目的地火车站名称
     */
    public String toStationName = "";
    /**
     * 目的地火车站代码(旧有code,车次快速预订需要传该code)
     */
    public String toStationNameNew = "";
    /**
     * 出发时间 yyyy-MM-dd
     */
    public String goDate = "";
    /**
     * 出发时间 HH:mm
     */
    public String goTime = "";
    /**
     * QCR/NPB
     */
    public String projectTag = "";
    /**
     * 火车车次筛选条件
     */
    public String trainNum = "";
    /**
     * 火车仓位筛选条件
     */
    public String seatTypes = "";

    /**
     * 出发接单商家标识
     */
    public String fromSupplierCode = "";
    /**
     * 出发接单车型标识
     */
    public String fromCarType = "";
    /**
     * 目的地接单商家标识
     */
    public String toSupplierCode = "";

    /**
     * 目的地接单车型标识
     */
    public String toCarType = "";
    /**
     * 酒店ID
     */
    public String hotelId = "";

    /**
     * 接送机故策略ID
     */
    public String policyId = "";
}
