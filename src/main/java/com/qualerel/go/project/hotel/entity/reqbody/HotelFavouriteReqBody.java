package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 操作关注接口
 *
 */
public class HotelFavouriteReqBody implements Serializable {
    /**
     * Extend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 类型
     */
    public String itemKind;

    /**
     * 商品ID
     */
    public String itemId;

    /**
     * 商品名
     */
    public String itemName;

    /**
     * 收藏ID
     */
    public String favouriteId;

    /**
     * sceneryId
     */
    public String sceneryId;

    /**
     * lineId
     */
    public String lineId;

    /**
     * blogId
     */
    public String blogId;

    /**
     * 酒店ID
     */
    public String hotelId;

    /**
     * 商品类型，由各个项目指定
     */
    public String productType;

    /**
     * 地址类型，如国内、境内
     */
    public String itemFavType;

    /**
     * 资源类型
     */
    public String resourceType;

    /**
     * 自由行ID
     */
    public String selfTripId;
}
