package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 国际酒店订单是否可支付
 *
 */
public class InternationalOrderCanPayReqBody implements Serializable {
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
    public String ExtendOrderType = "";

    /**
     * 订单所属会员ID
     */
    public String OrderMemberId = "";

}
