/*
 * Recent-recommendation request: member id, recommend key and a nested location-based hotel query.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import java.io.Serializable;

/**
 * 近期推荐酒店数据的请求
 */
public class GetRecHotelDataReqBody implements Serializable {
    /**
     * memberId
     */
    public String memberId;

    public String recommendKey;
    public GetHotelListByLonlatReqBody hotelQueryParams;
}
