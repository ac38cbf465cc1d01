/*
 * One selectable filter option, covering cities, landmarks with coordinates and radius, price
 * ranges, recommendation texts and hotel categories. Most values are Strings; isUserChecked and
 * source are primitives.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选项信息
 */
public class FilterOption implements Serializable {
    public String cityId;
    public String cityName;
    // 英文名
    public String englishName;
    // 高亮标记
    public String isHighlight;
    // 是否不限
    public String isUnLimited;
    public String lableId; // 标签ID
    public String lableName; // 标签名
    // 标签英文名
    public String lableEname;
    // 纬度
    public String lableLat;
    // 经度
    public String lableLon;
    public String bdName;
    // 半径
    public String landMarkRadius;
    public String acClickRecord;
    // 是否展示
    public String isShow;

    public String priceMin; // 参考价格最低
    public String priceMax; // 参考价格最高
    public String showTagName;
    public String optionType;
    public String optionTypeName;
    public String recommendIndex;
    public String recommendIndexColor;
    public String recommendIndexDesc;
    public String switchCity; // 是否切换城市
    public String linkUrl; // 跳转URL
    public ArrayList<TagNameColorInternational> recommendIndexDescStyle;
    /**
     * Starts unchecked. It is a boolean, unlike String flags such as isHighlight and isShow.
     */
    public boolean isUserChecked = false;
    public String tagIconUrl;
    public String typeId; // 酒店类目ID
    public String typeName; // 酒店类目名称
    public String starType; // 酒店星级类型
    /**
     * Defaults to an empty string rather than null, so it can be displayed without a null check;
     * the other String fields stay null until set.
     */
    public String tagInfoTitle = ""; // 标签详情标题
    /**
     * An int, so an unset source reads as 0.
     */
    public int source;// 来源
    public String avgCmtScore;// 平均点评分
}
