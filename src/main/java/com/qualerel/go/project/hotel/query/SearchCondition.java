/*
 * Holds every setting of one hotel search, such as dates, city, location, keyword, sort and many
 * filter selections, and carries it between screens as a Serializable object. Private fields are
 * reached through plain getters and setters. Many filter fields are public and are read or written
 * directly, as HotelListRequester does with chainIds, priceLow, priceMax, filterConditions and
 * buryData. The static string arrays pair display labels with code values by position. clone and
 * deepCopy give a copy whose keyOptions is separate but whose other objects are shared with the
 * original.
 */
package com.qualerel.go.project.hotel.query;

import com.support.core.util.log.error.trace.ExceptionLogger;
import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.BuryData;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;
import com.qualerel.go.project.hotel.entity.reqbody.GetHotelListByLonlatReqBody;
import com.qualerel.go.project.hotel.entity.reqbody.HotelSearchTraceReqBody;
import com.qualerel.go.project.hotel.entity.resbody.GetHotelTopFiltersResBody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 搜索条件
 */
public class SearchCondition implements Serializable, Cloneable {
    /**
     * Keep this fixed so serialized instances stay readable after compatible class changes; every
     * non-transient field that gets written must itself be Serializable or writing fails.
     */
    private static final long serialVersionUID = -2300261189267423262L;
    private String comeDate;
    private String leaveDate;
    /**
     * The Calendar forms of the dates are stored apart from the comeDate and leaveDate strings,
     * and each setter updates only one of them, so callers must keep both in step.
     */
    private Calendar comeCalendar;
    private Calendar leaveCalendar;
    private String cityName;
    /**
     * Sent as cityId in each hotel list page request.
     */
    private String cityId;
    private String districtId;
    private String classIds;
    private String estIds;
    private String keyWord;
    private String latitude;
    private String longitude;
    /**
     * Defaults to an empty string, so getSortType returns null only if setSortType was given null.
     */
    private String sortType = "";
    private String searchType;
    /**
     * 行政区ID
     */
    private String rangeId;
    private String brandId;
    private String starLevelFilter;

    public String priceLow = "";
    public String priceMax = "";

    /**
     * These code fields start at "0" and the text fields below at "", so unset selections read as
     * those values rather than null.
     */
    private String rateCode = "0";
    private String ratingCode = "0";
    public String priceIndex = "0";
    public String roomIndex = "0";
    public String facilityIndex = "0";
    public String distanceIndex = "0";
    /**
     * 按品牌筛选
     */
    public String brandCode = "";

    public String filterConditions = "";

    public String filterSummary = "";

    /**
     * 排序方式编码，跟随排序方式选项变化
     */
    public String sortCode = "0";

    public String priceRange;
    public String rating;
    public String facilities;
    /**
     * 品牌酒店编码
     */
    public String chainIds;
    public String distance;
    public String range;
    /**
     * 搜索标签类型，1、行政区或商圈，2、品牌，其它、关键词搜索
     */
    public String searchLevel = "";
    /**
     * 目的地、品牌、酒店的名字
     */
    public String searchKeyword = "";

    public String tagType;
    public String tagId;
    public String tagName;
    /**
     * 设置搜索来源获取
     */
    public KeyOptions keyOptions;

    public String payment;
    public String roomType;
    public String starLevel;
    public String diamondLevel;

    /**
     * When non-null it is serialized to JSON into each list request; deepCopy leaves it shared
     * with the original.
     */
    public BuryData buryData;

    //筛选数据
    public ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo> subFilters = new ArrayList<GetHotelListByLonlatReqBody.SubFilterInfo>();
    //选择的筛选和排序
    public BaseFilterInfo selectedFilter;
    public BaseFilterInfo selectedSort;
    public ArrayList<BaseFilterInfo> filterList;
    public ArrayList<BaseFilterInfo> filterItems;
    //地标筛选信息
    public GetHotelTopFiltersResBody.LocationTagInfo locationTag;
    // 列表页的筛选状态
    public String customKeyword;
    public BaseFilterInfo rangeFilter;
    public String brandTagId;
    public String brandTagValue;
    /**
     * Starts as an empty list, like subFilters, while filterList, filterItems and extraFilters
     * start as null.
     */
    public ArrayList<BaseFilterInfo> topFilterInfos = new ArrayList<BaseFilterInfo>();
    public ArrayList<BaseFilterInfo> extraFilters;
    public String lonlatFilter;
    public String extraInfo;
    public String sortOption;
    public String sortIndex;
    public String isHourRoom;
    public String classNames;
    public String hotelStar;
    public HashMap<String, String> buryMap;
    private String brandName;

    /**
     * getSearchTraces returns this list itself, so callers add traces to it directly; a copy from
     * deepCopy shares the same list.
     */
    private ArrayList<HotelSearchTraceReqBody> searchTraces = new ArrayList<>();

    public ArrayList<HotelSearchTraceReqBody> getSearchTraces() {
        return searchTraces;
    }

    public static final String[] paymentTypes = new String[]{
            "不限", "预付房费", "到店付款"
    };

    public static final String[] roomTypes = new String[]{
            "不限", "单人房", "大床房", "双床房", "三人/家庭房/可加床"
    };

    public static final String[] facilityTypes = new String[]{
            "不限", "宽带上网", "机场接送", "餐厅服务", "游泳池", "停车场", "健身室", "WIFI"
    };

    public static final String[] roomUsageTypes = {
            "不限", "全日房", "钟点房"
    };

    /**
     * Index-aligned with roomUsageTypes (sortCode). "0" is unset.
     */
    public static final String[] roomUsageCodes = {
            "0", "1", "2"
    };

    /**
     * Five entries, like starLevelNames, which holds the same star levels without the type text.
     */
    public static final String[] hotelStarLevels = new String[]{
            "不限",
            "二星级/经济型",
            "三星级/舒适型",
            "四星级/高档型",
            "五星级/豪华型"
    };

    public static final String[] hotelDiamondLevels = new String[]{
            "不限",
            "2钻及以下/经济",
            "3钻/舒适",
            "4钻/高档",
            "5钻/豪华"
    };

    public static final String[] starLevelNames = new String[]{
            "不限",
            "二星级",
            "三星级",
            "四星级",
            "五星级"
    };
    /**
     * Same contents as paymentCodeValues, with three entries to match paymentTypes.
     */
    public static final String[] paymentCodes = new String[]{
            "0", "2", "1"
    };

    public static final String[] paymentCodeValues = new String[]{
            "0", "2", "1"
    };

    /**
     * brandCodes and chainCodes each have five entries, and each begins with its unset value; a
     * chainCodes entry can hold several comma-separated ids in one string.
     */
    public static final String[] brandCodes = new String[]{
            "0", "19", "15", "16", "10"
    };

    /**
     * Eight entries, as many as facilityTypes, starting with the empty string in the first
     * position.
     */
    public static final String[] facilityCodes = new String[]{
            "", "1", "2", "3", "4", "5", "6", "7"
    };

    /**
     * Five entries, as many as hotelDiamondLevels, starting with the empty string.
     */
    public static final String[] diamondCodes = new String[]{
            "", "2", "3", "4", "5"
    };

    public static final String[] chainCodes = new String[]{
            "",
            "3505,3504,3509",
            "3506",
            "3507",
            "3508"
    };

    /**
     * Seven entries in ascending order, starting at "0".
     */
    public static final String[] priceRangeCodes = new String[]{
            "0", "500", "1000", "2000", "4000", "8000", "10000"
    };


    /**
     * Row 0 holds labels and row 1 holds the code in the same column; for example, column 3 pairs
     * 价格最低 with "1".
     */
    public static final String[][] sortOptions = new String[][]{
            {"推荐排序", "好评优先", "价格最高", "价格最低", "距离最近"},
            {"4", "6", "2", "1", "5"}
    };

    /**
     * The first four columns of sortOptions, without its last option.
     */
    public static final String[][] sortOptionsShort = new String[][]{
            {"推荐排序", "好评优先", "价格最高", "价格最低"},
            {"4", "6", "2", "1"}
    };

    /**
     * The object kept here is the one deepCopy clones separately and the one HotelListRequester
     * reads for the landmark radius, tag type and search tag.
     */
    public void setKeyOptions(KeyOptions keyOptions) {
        this.keyOptions = keyOptions;
    }

    public void setComeDate(String date) {
        comeDate = date;
    }

    public void setComeCalendar(Calendar calendar) {
        comeCalendar = calendar;
    }

    public String getComeDate() {
        return comeDate;
    }

    public void setLeaveDate(String date) {
        leaveDate = date;
    }

    public void setLeaveCalendar(Calendar calendar) {
        leaveCalendar = calendar;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setCityName(String name) {
        cityName = name;
    }

    /**
     * Returns deepCopy, which catches CloneNotSupportedException itself, so this override never
     * throws it despite the declaration.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return deepCopy();
    }

    public String getCityName() {
        return cityName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /** 入住日期的“月-日”显示 */
    public String getComeDateDesc() {
        return toMonthDay(comeDate);
    }

    /** 离店日期的“月-日”显示 */
    public String getLeaveDateDesc() {
        return toMonthDay(leaveDate);
    }

    /**
     * Only the length is checked: any 10-character string loses its first five characters, and
     * null is returned as null.
     */
    private static String toMonthDay(String date) {
        // yyyy-MM-dd → MM-dd，其它格式原样返回
        return date != null && date.length() == 10 ? date.substring(5) : date;
    }

    public void setLatitude(String lat) {
        latitude = lat;
    }

    public Calendar getComeCalendar() {
        return comeCalendar;
    }

    public void setLongitude(String lon) {
        longitude = lon;
    }

    public Calendar getLeaveCalendar() {
        return leaveCalendar;
    }

    public void setKeyWord(String word) {
        keyWord = word;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setCityId(String id) {
        cityId = id;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setDistrictId(String id) {
        districtId = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setBrandId(String id) {
        brandId = id;
    }

    public String getCityId() {
        return cityId;
    }

    public void setSearchType(String type) {
        this.searchType = type;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setClassIds(String classIds) {
        this.classIds = classIds;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setSortType(String sort) {
        sortType = sort;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setStarLevelFilter(String starLevel) {
        this.starLevelFilter = starLevel;
    }

    public String getClassIds() {
        return classIds;
    }

    public void setEstIds(String ids) {
        this.estIds = ids;
    }

    public String getSortType() {
        return sortType;
    }

    /**
     * @param rangeId 周边搜索的行政区ID
     */
    public void setRangeId(String rangeId) {
        this.rangeId = rangeId;
    }

    public String getStarLevelFilter() {
        return starLevelFilter;
    }

    /**
     * @param range 周边搜索范围的起始范围
     */
    public void setRange(String range) {
        this.range = range;
    }

    public String getEstIds() {
        return estIds;
    }

    public void setRateCode(String ratecode) {
        rateCode = ratecode;
    }

    public String getRangeId() {
        return rangeId;
    }

    public void setRatingCode(String ratingCode) {
        this.ratingCode = ratingCode;
    }

    public KeyOptions getKeyOptions() {
        return keyOptions;
    }

    public String getRange() {
        return range;
    }

    public String getRateCode() {
        return rateCode;
    }

    public String getRatingCode() {
        return ratingCode;
    }

    /**
     * super.clone copies every field by reference, and only keyOptions is cloned afterwards, so
     * lists, calendars, buryData and filter objects stay shared with the original. If super.clone
     * fails, the exception is logged and null is returned; if cloning keyOptions throws it, the
     * shallow copy is returned still sharing keyOptions.
     */
    public SearchCondition deepCopy() {
        SearchCondition result = null;
        try {
            result = (SearchCondition) super.clone();
            if (result.keyOptions != null) {
                result.keyOptions = (KeyOptions) result.keyOptions.clone();
            }
        } catch (CloneNotSupportedException e) {
            ExceptionLogger.printStackTrace(e);
        }
        return result;
    }
}
