/*
 * Request payload for a hotel list page: location, radius, sort, paging, star range and session
 * fields, held as public strings. Five static string constants sit beside the instance fields and
 * are marked @JsonExclude. Apart from those constants, only hotelExtend starts with a value.
 */
package com.qualerel.go.project.hotel.entity.reqbody;

import com.qualerel.go.project.hotel.query.HotelUtils;
import com.qualerel.lib.core.encode.json.JsonExclude;

/**
 * @description 线路列表页面HTTP请求Bean
 */
public class GetLineListReqBody {
    /**
     * 距离排序
     */
    @JsonExclude
    public static final String DISTANCE_SORT_TYPE = "6";
    /**
     * TC排序
     */
    @JsonExclude
    public static final String TC_SORT_TYPE = "5";
    /**
     * 评论排序
     */
    @JsonExclude
    public static final String SORT_TYPE_COMMENT = "3";
    /**
     * 价格升序
     */
    @JsonExclude
    public static final String PRICE_SORT_UP = "2";
    /**
     * 价格降序
     */
    @JsonExclude
    public static final String PRICE_SORT_DOWN = "1";

    /**
     * Unset, it stays null, like every instance field here except hotelExtend.
     */
    public String ResTcRid;

    /**
     * resId: 酒店id
     */
    public String resId;

    /**
     * 分类id
     */
    public String labelId;

    /**
     * cityId: 酒店所在城市id
     */
    public String cityId;

    /**
     * sortType: 排序类型
     */
    public String sortType;

    /**
     * keyword
     */
    public String keyword;

    /**
     * memberId: 会员id
     */
    public String memberId;

    /**
     * lat: 纬度
     */
    public String lat;

    /**
     * lon: 经度
     */
    public String lon;

    /**
     * radius： 半径
     */
    public String radius;

    /**
     * durationOfStay: 入住天数
     */
    public String durationOfStay;

    /**
     * HotelExtend
     */
    public String hotelExtend = HotelUtils.extraParamsJson;

    /**
     * provinceId: 省份id
     */
    public String provinceId;

    /**
     * 距离排序条件
     */
    public String distanceType;

    /**
     * 0为全部，1为钟点房酒店
     */
    public String BookToday;
    /**
     * 本地定位城市Id
     */
    public String localCityId;
    /**
     * 进入列表页入口标识
     */
    public String ResTp;

    /**
     * 页数
     */
    public String page;

    /**
     * 每页条数
     */
    public String pageSize;

    /**
     * 酒店星级区间（如3-5星）
     */
    public String hotelStarList;

    /**
     * 上一页点击的城市id，为0或者-1就是空
     */
    public String homeCityId;
    /**
     * appKey has no default here, unlike GetSceneryListByLonLatReqBody, which starts it as an
     * empty string.
     */
    public String appKey;


    /**
     * These fields carry no preset; sessionCount and sessionId are strings, so any count is passed
     * as text.
     */
    public String priceRegion;
    public String moduleId;
    public String themeId;
    public String sessionCount;
    public String sessionId;
    /**
     * lradius is separate from radius; both are strings, and nothing here ties one to the other.
     */
    public String lradius;


}
