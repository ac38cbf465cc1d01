package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 国际酒店订单跟踪
 *
 */
public class GetInternationalOrderTrackReqBody implements Serializable {

    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 订单流水号
     */
    public String orderSerialId;
}
