package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

/**
 * {@summary} 获取国际酒店订单是否可退信息
 */
public class GetInternationalRefundInfoReq {
    /**
     * 流水号
     */
    public String customerSerialId;
    /**
     * 订单所属会员ID
     */
    public String orderMemberId;
    /**
     * 会员id
     */
    public String memberId;
    /**
     * 扩展字段，记录订单归属  forbook 否则表示公司订单
     */
    public String extendOrderType;
    /**
     * 订单归属人或订单提交人手机号
     */
    public String bookMobile;
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
}
