package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 查询会员收藏接口入参
 */
public class GetMemberCollectionReqBody implements Serializable {
    /**
     * hotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * 是否显示标签
     */
    public String isShowTag;

    /**
     * projectTag
     */
    public String projectTag;

    /**
     * 页面码
     */
    public String page;

    /**
     * 每页个数
     */
    public String pageSize;

    /**
     * 我的app:1
     */
    public String reqFrom;

    /**
     * 资源类型
     */
    public String resourceType;

    /**
     * 商品类型
     */
    public String productType;
}
