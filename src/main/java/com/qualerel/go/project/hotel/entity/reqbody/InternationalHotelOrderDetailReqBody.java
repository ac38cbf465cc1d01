package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 酒店国际订单详细信息
 *
 */
public class InternationalHotelOrderDetailReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 订单流水号
     */
    public String OrderSerialId;

    /**
     * 预订人手机号
     */
    public String BookMobile;

    /**
     * 扩展字段，记录订单归属 空为公司订单；否则为forbook订单
     */
    public String ExtendOrderType;

    /**
     * 订单归属会员ID
     */
    public String OrderMemberId;
}
