/*
 * Keyword-search request payload: city, local city, inn and type flags, and coordinates, all held
 * as public strings with no checks.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 获取关键字检索入参
 */
public class GetHotelSearchKeywordReqBody implements Serializable{
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 城市ID
     */
    public String cityId;

    /**
     * 当地城市ID
     */
    public String smallcityid;

    /**
     * 客栈酒店
     */
    public String ctype;

    /**
     * 是否客栈
     */
    public String isInn;

    /**
     * Latitude and longitude are kept as text, so no numeric range is enforced here.
     */
    public String lat;

    public String lon;

}
