package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 国际酒店筛选
 *
 */
public class GetInternationalHotelSearchTableListReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 关键字
     */
    public String keyword;

    /**
     * 城市ID
     */
    public String cityid;

    /**
     * 埋点数据
     */
    public String buryData;

}
