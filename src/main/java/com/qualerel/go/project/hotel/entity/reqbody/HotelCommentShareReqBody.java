package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 点评分享接口
 */
public class HotelCommentShareReqBody implements Serializable {
    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 点评订单ID
     */
    public String commentOrderId;

    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;
}
