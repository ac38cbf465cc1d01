/*
 * Question-and-answer list query: category, paging, member, place, country, sort and keyword
 * filters, all public strings with only hotelExtend preset.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 获取问答列表
 */
public class GetInternationalQuestionReqBody implements Serializable {
    /**
     * Extend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * 分类ID
     */
    public String categoryId;

    /**
     * 页码
     */
    public String page;

    /**
     * 会员ID
     */
    public String memberId;

    /**
     * placeId and isInn have no defaults and stay null unless the caller sets them.
     */
    public String placeId;

    public String isInn;
    /**
     * 每页个数
     */
    public String pageSize;

    /**
     * 国家ID
     */
    public String countryId;

    /**
     * 排序
     */
    public String sortBy;

    /**
     * 关键字
     */
    public String keyword;

    /**
     * 传1 获取有回答的提问内容 不传 则获取所有提问内容
     */
    public String haveAnswer;


}
