/*
 * Describes the initial filter set for a hotel list: location areas and regions, sorting, star,
 * distance and price filters, second-level brand filters and top filter groups. FilterValue,
 * BrandFilterInfo, LocationTagInfo and LocationRegion each hold lists of their own type, so they
 * form trees whose depth depends only on the data. Code that walks them must stop at null or empty
 * child lists. The static nested classes can be created on their own, while the inner ones need an
 * enclosing instance, and the class declares no serialVersionUID, so one is computed from its
 * shape.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.BaseFilterInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomTagListObj;
import com.qualerel.go.project.hotel.entity.obj.TagNameColor;
import com.qualerel.go.project.hotel.entity.obj.TagSubInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Content 获取初始化筛选条件
 */
public class GetHotelTopFiltersResBody implements Serializable {

    public ArrayList<LocationArea> seatFilters;  //筛选位置
    public ArrayList<BaseFilterInfo> sortFilters;
    public StarFilter starFilter;
    /**
     * Distance filters arrive in two separate shapes: this flat BaseFilterInfo list and the
     * Distance wrapper below. Each one has to be read on its own.
     */
    public ArrayList<BaseFilterInfo> distanceFilter;
    public Distance distance;
    public PriceFilter priceFilter;
    public ArrayList<SecondFilterList> secondFilterList;
    public ArrayList<TopFilter> topFilters;
    public ArrayList<LocationRegion> locationRegions;
    public String hotelExtend;


    /**
     * 根据返回的类型.下的childValue判断是否需要展示二级
     ***/
    public static class FilterValue implements Serializable {

        public String valueId;
        public String valueName;
        /**
         * This list has the same type as its owner, so values can nest to any depth; a null or
         * empty list marks a leaf.
         */
        public ArrayList<FilterValue> childValueList;
        public HotelRoomTagListObj valueTag;
    }

    /** 根据filter下的具体数据判断是否为多选 **/
    public class FilterType implements Serializable {
        public String groupCode;        //分组代码"GoodFilterGroup"-国内；"TsFilterGroup"-国际 TicketProductFilterGroup景酒，CustomFilterGroup邮轮
        public String filterCode;
        public String filterName;
        public String andOr;     // 是否为单选, 0为单选, 1为多选
        public String isUnLimited;  //是否独占
        public String isHighlight; // 1: 高亮; 0 : 正常

        //酒店新增赋值
        public boolean isUserChecked = false;
    }

    public class TopFilter implements Serializable {
        public String groupCode;
        public String groupName;      //类型：实时可订/海外/珠海/设施/主题特色等等
        public String canMultiSelect;                    //是否为多选（0-为单选；1-为多选）--具体赋值
        public String isShow; //是否展示该类型（0-不展示；1-展示）--后台使用时操作
        public ArrayList<FilterType> filterTypes;
        public String tagName;// 自定义筛选项，填“更多” 下一层使用具体的tagName
        public String tagValue;
        /**
         * The count is held as text, so arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on a null or non-numeric value.
         */
        public String chosenNums; //已选的标签个数(当groupCode=“Other”时，为其他标签组别已选的个数)--具体赋值
        public ArrayList<BaseFilterInfo> tagInfoList;
    }

    /**
     * Pairs a tagId with a tree of BrandFilterInfo entries for one second-level filter.
     */
    public static class SecondFilterList implements Serializable {
        public String tagId;
        public ArrayList<BrandFilterInfo> tagInfoList;
    }

    /**
     * Adds two child lists to BaseFilterInfo: tagSubInfo holds plain BaseFilterInfo entries, while
     * tagInfoList nests further BrandFilterInfo nodes.
     */
    public static class BrandFilterInfo extends BaseFilterInfo {
        public ArrayList<BaseFilterInfo> tagSubInfo;
        public ArrayList<BrandFilterInfo> tagInfoList;
    }

    /**
     * 距离
     **/
    public static class Distance implements Serializable {
        /**
         * A wrapper whose only content is the list of distance options.
         */
        public ArrayList<DistanceValue> filterTypes;
    }

    public static class DistanceValue implements Serializable {

        public String filterName;    //展示
        public String filterCode;         //通过此字段与离我最近mapParam保持一致的项目

    }

    /** 区域 **/
    public static class LocationArea extends BaseFilterInfo {
        public String isDisableRange;
        public ArrayList<LocationTagInfo> tagInfoList;

    }

    /**
     * Coordinates appear twice, as lat/lon and as tagLat/tagLon, and both pairs are plain strings
     * that need parsing before any distance math.
     */
    public static class LocationTagInfo extends BaseFilterInfo {
        public String lat;
        public String lon;
        public String poiTypeName;
        public String isDisableRange;
        public String tagType;
        public String tagLon;
        public String tagLat;
        public String tagTypeKey;
        /**
         * Here tagSubInfo holds TagNameColor entries, unlike BrandFilterInfo, where the same name
         * holds BaseFilterInfo.
         */
        public ArrayList<TagNameColor> tagSubInfo;
        public ArrayList<LocationTagInfo> tagInfoList;
    }

    /** 星级 **/
    public class StarFilter implements Serializable {
        public String title;
        public String tagName;// 自定义筛选项，填“更多” 下一层使用具体的tagName
        public ArrayList<StarFilterItem> filterTypeList;
        public ArrayList<BaseFilterInfo> tagInfoList;
    }

    /** 星级筛选条件 **/
    public class StarFilterItem implements Serializable {
        public String filterCode;
        public String filterName;
        public String andOr;     //是否为单选, 0为单选, 1为多选
        public String isUnLimited; //是否独占
        public String isHighlight; // 是否高亮
    }

    /** 价格  国内酒店：最低价格0，最高价格无限大，拉杆间隔100，若无限大，拖到最大100的位置即可 **/
    public class PriceFilter implements Serializable {
        /**
         * All price bounds are text and must be parsed before use as slider limits.
         */
        public String priceMin; // 最低价格
        public String priceMax;
        public String priceRange; //中间价格
        public String PriceRangeOtherFormat;// 当选择价格超过最大价格时的处理
    }

    /** 区域/地铁/区划/当前城市的列表数据， 按照区域、地铁、行政区划、行政区划/商圈的区域格式来渲染子区域，城市的话取areaList的取name**/
    public class LocationRegion implements Serializable {
        public String tagId;
        public String tagName;
        public String latlon;
        public String lat;
        public String lon;
        public String tagType;
        public String isDisableRange; //是否右侧有点
        public String tagTypeKey; // 酒店暂未给
        /**
         * Child regions use this same class, so areas, subway lines and districts nest as one
         * tree.
         */
        public ArrayList<LocationRegion> childTagInfoList;
        /**
         * This is a single TagSubInfo object, not a list as in the other location classes.
         */
        public TagSubInfo tagSubInfo;

    }
}
