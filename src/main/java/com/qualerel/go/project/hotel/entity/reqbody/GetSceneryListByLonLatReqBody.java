/*
 * Request payload for a scenic-spot list around a coordinate: location, radius, type, paging,
 * price range and filter fields as public strings. Tracking fields such as appKey, deviceId, the
 * session values and memberId start as empty strings, and cs starts as "2". As a result they hold
 * those values rather than null if never set, while the remaining fields start null.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * @description 请求Bean
 */
public class GetSceneryListByLonLatReqBody implements Serializable {
    /**
     * 经度
     */
    public String lon;

    /**
     * 纬度
     */
    public String lat;

    /**
     * 景区类型
     */
    public String sceneryType;

    /**
     * 半径
     */
    public String range;

    /**
     * siftST
     */
    public String siftST;

    /**
     * 排序类型
     */
    public String sortType;

    /**
     * 当前页码
     */
    public String page;

    /**
     * 每页数量
     */
    public String pageSize;

    /**
     * 等级ID
     */
    public String gradeId;

    /**
     * 地区ID（cityID）
     */
    public String cityId;

    /**
     * areaID
     */
    public String countyId;

    /**
     * 门票支付类型
     */
    public String payType;

    /**
     * 门票范围开始
     */
    public String priceBegin;

    /**
     * 门票范围结束
     */
    public String priceEnd;

    /**
     * 是否按照时间查询
     */
    public String isSearchByTimeNow;

    /**
     * keyWord
     */
    public String keyWord;

    /**
     * 主题Id
     */
    public String themeId = "";

    /**
     * cs
     */
    public String cs = "2";

    /**
     * appKey
     */
    public String appKey = "";

    /**
     * deviceId
     */
    public String deviceId = "";

    /**
     * sessionCount
     */
    public String sessionCount = "";

    /**
     * sessionId
     */
    public String sessionId = "";

    /**
     * memberId
     */
    public String memberId = "";

    /**
     * desattr has no default and stays null when unset, unlike the empty-string fields above it.
     */
    public String desattr;

    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

}
