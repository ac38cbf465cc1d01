/*
 * Request payload for a member and a project type; unlike most of its neighbours it is not
 * declared Serializable.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class CheckHotelUserCanGetCashReq {

    public String memberId;
    public String projectType;
    public String hotelExtend = HotelUtils.extraParamsJson;

}
