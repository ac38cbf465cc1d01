/*
 * Request payload with a single hotel id, plus the shared HotelUtils extra-params string as
 * hotelExtend.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 从国内获取国际系统城市参数
 */
public class GetCityMappingReqBody implements Serializable {

    public String tcHotelid;
    public String hotelExtend = HotelUtils.extraParamsJson;
}
