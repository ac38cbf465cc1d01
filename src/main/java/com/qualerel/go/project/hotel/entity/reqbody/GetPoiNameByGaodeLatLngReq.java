package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * {@summary} 根据"高德地图"的经纬度，获取用户当前位置名称
 */
public class GetPoiNameByGaodeLatLngReq implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * 纬度
     */
    public String locationLat;
    /**
     * 经度
     */
    public String locationLon;
}
