package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 国际酒店订单删除
 *
 */
public class InternationalDeleteOrderReqBody implements Serializable {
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
     * 订单归属：forbook
     * 传空就查询公司订单详情
     */
    public String ExtendOrderType = "";


    /**
     * 订单所属会员ID
     */
    public String OrderMemberId = "";

}
