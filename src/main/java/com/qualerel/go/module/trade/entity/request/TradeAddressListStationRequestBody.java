/*
 * Address-and-station lookup request: city name, city ID and latitude/longitude, all strings
 * defaulting to empty.
 */
package com.qualerel.go.module.trade.entity.request;

public final class TradeAddressListStationRequestBody {
	/**
     * 城市名称
     */
    public String cityName = "";
    /**
     * 城市ID
     */
    public String cityId = "";
    /**
     * 纬度
     */
    public String lat = "";
    /**
     * 经度
     */
    public String lon = "";
}
