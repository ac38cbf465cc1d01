/*
 * Non-member variant of the order-detail request. It has no member ID, so the order is named only
 * by orderSerialId together with the booking contact's mobile.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 非会员酒店订单详情 reqbody
 */
public class NewNonMeberGetHotelOrderDetailReqBody implements Serializable {
    /**
     * 订单号
     */
    public String orderSerialId;

    /**
     * 是否实时数据
     */
    public String isRealTimeData;

    /**
     * 联系人手机号
     */
    public String bookMobile;

    public String hotelExtend = HotelUtils.extraParamsJson;
}
