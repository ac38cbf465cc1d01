package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

/**
 * @description 获取关键字检索入参
 */
public class GetSearchLabelCityReqBody {
    /**
     * 城市名/POI关键字
     */
    public String keyWord;
    /**
     * 是否提供搜索国际及港澳台地区; 不传或传空：只返回国内结果; 0：只返回国内结果; 1：只返回国际及港澳台地区结果; 2：返回所有地区
     */
    public String isDomestic;
    /**
     * 国际地区要传，如果是国际地区，以当前用户IP找省份
     */
    public String locationProvid;
    /**
     * 国际地区要传，如果是国际地区，以当前用户IP找城市
     */
    public String locationCityid;
    /**
     * AB测试
     */
    public String ab;
    /**
     * 调用的页面路径
     */
    public String pagePath;
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
}
