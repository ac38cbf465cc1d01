package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 酒店国际发票查询信息
 *
 */
public class GetInternationalBillInfoReqBody implements Serializable {
    /**
     * Extend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 发票类型
     * 1：订单发票
     * 2：离线全额发票
     */
    public String invoiceType;
}
