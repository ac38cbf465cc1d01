package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 获取酒店热门筛选项入参
 */
public class GetHotelTopFiltersReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 城市ID
     */
    public String cityid;

    /**
     * 当地城市ID
     */
    public String smallcityid;

    /**
     * 是否钟点房酒店
     */
    public String isHourRoomHotel;
}
