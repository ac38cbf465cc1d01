package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 支付成功红包
 *
 */
public class GetPaySuccessRedPackageReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
    /**
     * 操作（0：订单红包列表页会调，1：订单红包列表分享领取红包、2：支付成功页-生成红包）
     */
    public String operation;
    /**
     * 会员ID
     */
    public String memberId;
}
