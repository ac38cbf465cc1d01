package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 获取超级值得住热门酒店入参
 */
public class GetListHotSuperHotelReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * cityId
     */
    public String cityId;

    /**
     * 入住时间
     */
    public String comeDate;

    /**
     * 离开时间
     */
    public String leaveDate;

    /**
     * 客栈酒店
     */
    public String ctype;
}
