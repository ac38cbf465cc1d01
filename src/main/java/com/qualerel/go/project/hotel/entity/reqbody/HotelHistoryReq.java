package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 查询历史 Req
 *
 */
public class HotelHistoryReq implements Serializable {
    /**
     * Extend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 酒店ID列表
     */
    public String hotelIdList;

    /**
     * 项目标识
     */
    public String projectTag;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 页码
     */
    public String index;
    /**
     * 个数
     */
    public String count;

    /**
     * 城市ID
     */
    public String CityId;
}
