package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 单房入参
 *
 */
public class GetHotelSingleRoomReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 酒店ID
     */
    public String hotelId;

    /**
     * 房型ID
     */
    public String roomTypeId;

    /**
     * 政策ID
     */
    public String policyId;

    /**
     * 住进日期
     */
    public String comeDate;

    /**
     * 离店日期
     */
    public String leaveDate;

    /**
     * 是否最佳政策
     */
    public String isRecommend;

    /**
     * 是否重置日期
     */
    public String isReviseDate;

    /**
     * 点评
     */
    public String isSelectDianPing;

    /**
     * 最佳政策
     */
    public String isTopPolicy;

    /**
     * 是否自动支付
     */
    public String isAutoToPay;

    /**
     * rooms
     */
    public String rooms;

    /**
     * 政策变更值
     */
    public String policyTransType;

    /**
     * 会员ID
     */
    public String memberId;


}
