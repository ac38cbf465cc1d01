/*
 * Request body for fetching one member's hotel order detail by orderSerialId. isRealTimeData is
 * passed as a string flag rather than a boolean.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 酒店订单详情 reqbody
 */
public class NewGetHotelOrderDetailReqBody implements Serializable {

    /**
     * 用户Id
     */
    public String memberId;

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

    /**
     * 扩展字段
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * These empty-string defaults differ from SubmitHotelOrderRefundApplyReqBody, where the same
     * two fields start as null.
     */
    public String extendOrderType = "";
    public String orderMemberId = "";
}
