package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 获取酒店搜索筛选项入参
 */
public class GetHotelSearchFilterReqBody implements Serializable {

    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 城市ID
     */
    public String cityId;

    /**
     * 筛选类型
     */
    public String filterType;

    /**
     * 是否显示热门词汇
     */
    public String isShowHotWord;
}
