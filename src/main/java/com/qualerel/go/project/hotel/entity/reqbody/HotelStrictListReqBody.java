/*
 * Strict-list request: member id and a query object typed as Object, so any value can be passed.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

public class HotelStrictListReqBody implements Serializable {
    /**
     * Extend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 查询参数
     */
    public Object queryParams;
}
