package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 国际酒店的退款金额
 */
public class InternationalCheckOutAmountReqBody implements Serializable {
    /**HotelExtend*/
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**订单流水号*/
    public String OrderSerialId;

    /**订单支付金额*/
    public String OrderPayAmount;

    /**订单保险费用总金额*/
    public String insuranceAmount;
}
