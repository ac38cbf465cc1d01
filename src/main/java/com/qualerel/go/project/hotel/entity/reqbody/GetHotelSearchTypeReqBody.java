/*
 * Keyword-type query payload: hour-room flag, city ids, inn type, search type id and coordinates,
 * all as public strings.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 关键词类型查询入参
 */
public class GetHotelSearchTypeReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 是否钟点房酒店
     */
    public String isHourRoomHotel;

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
     * 搜索类型
     */
    public String hotelsearchKeywordTypeId;

    /**
     * Coordinates travel as strings; unset ones remain null.
     */
    public String lat;

    public String lon;
}
