package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 酒店城市
 *
 */
public class GetStayInCityReqBody implements Serializable {
    /**
     * Extend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * 数据版本
     */
    public String dataVersion;

}
