package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 商圈
 *
 */
public class InternationalBusinessCircleReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 城市Id
     */
    public String cityId;

    /**
     * 是否返回热门城市行政区
     * 默认不拉取，true为拉取
     */
    public String isHome;
}
