package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 酒店周边POI数据
 */
public class HotelDetailPoiReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 城市ID
     */
    public String cityId;

    /**
     * 经度
     */
    public String lon;

    /**
     * 纬度
     */
    public String lat;

    /**
     * 个数
     */
    public String count;

    /**
     * 范围
     */
    public String range;
    /**
     * poiType
     */

    public String poiType;
}
