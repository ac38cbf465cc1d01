/*
 * Request payload that claims an activity red package for a member, with isShare and projectType
 * sent as string flags.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class GetActivityRedPackageReqBody {
    public String memberId;

    public String isShare;

    /**
     *酒店和精品类型传1 交通传3,后面的传4
     */
    public String projectType;

    public String hotelExtend = HotelUtils.extraParamsJson;


}
