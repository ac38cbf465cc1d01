/*
 * Request body for a member's favourite (collect) action. Besides the generic itemId, itemName,
 * productType and itemKind, it has separate ID fields for a hotel, blog, line, scenery and
 * self-trip item. Unlike most bodies here, it does not implement Serializable.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

public class PublicMembershipFavariteReqBody {

    /**
     * 会员id
     */
    public String memberId;
    /**
     * 会员收藏类型
     */
    public String itemFavType;
    /**
     * 酒店Id
     */
    public String hotelId;
    /**
     * 博客id
     */
    public String blogId;
    /**
     * 收藏产品名称
     */
    public String itemName;
    /**
     * 线路id
     */
    public String lineId;
    /**
     * 收藏产品Id
     */
    public String itemId;
    /**
     * 收藏产品类型
     */
    public String productType;
    /**
     * 收藏产品种类
     */
    public String itemKind;

    /**
     * 景点id
     */
    public String sceneryId;

    /**
     * 自助游id
     */
    public String selfTripId;

    public String hotelExtend = HotelUtils.extraParamsJson;
}
