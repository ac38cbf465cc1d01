package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 酒店海外预订订单支付信息
 *
 */
public class InternationalPayInfoReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 工作流流水号
     */
    public String OrderSerialId;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 预订人手机
     */
    public String bookMobile;

    /**
     * 扩展字段，记录订单归属，空表示公司订单，否则为forbook订单；
     */
    public String ExtendOrderType = "";

    /**
     * 订单归属会员ID
     */
    public String OrderMemberId = "";
}
