package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 获取列表页房间信息
 *
 */
public class GetInternationalRoomsReqBody implements Serializable {
    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 入住时间
     */
    public String ComeDate;

    /**
     * 离开时间
     */
    public String LeaveDate;

    /**
     * 成人数
     */
    public String AdultCount;

    /**
     * 酒店ID
     */
    public String HotelId;

    /**
     * 房间数
     */
    public String RoomCount;

    /**
     * 儿童年龄
     */
    public String ChildAges;

    /**
     * 儿童人数
     */
    public String ChildCount;

    /**
     * 列表页价格
     */
    public String listPrice;

    /**
     * urlExtend
     */
    public String urlExtend;

    /**
     * 当前请求序号
     */
    public String currentRequestIndex;

    /**
     * policyCacheKey
     */
    public String policyCacheKey;

    /**
     * memberLevel
     */
    public String memberLevel;

    /**
     * SupplierId
     */
    public String supplierId;
}
