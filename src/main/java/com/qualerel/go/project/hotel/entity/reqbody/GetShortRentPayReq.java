package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

/**
 * 短租支付请求
 */
public class GetShortRentPayReq {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * 批次号(支付批次号)
     */
    public String batchId;
    /**
     * 订单流水号
     */
    public String orderSerialId;

    /**
     * 会员Id
     */
    public String memberId;
    /**
     * paymentLocation 支付位置(1二次确认 2接单后 ， 目前写死 2)
     */
    public String paymentLocation = "2";
    /**
     * requestPlatForm 请求平台
     */
    public String requestPlatForm = "3";
}
