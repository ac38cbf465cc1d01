/*
 * Location and business-area categories, each pairing a Chinese title with a numeric code string;
 * getValueByKey maps a code back to its title.
 */
package com.qualerel.go.project.hotel.entity.enums;

import android.text.TextUtils;

/**
 * 位置与商圈列表发起类型
 */
public enum ListLocationAndAreaType {
    HOT_SPOT("热门景点", "5"),
    HOT_BUSINESS_AREA("热门商圈", "7"),
    AIRPORT_STATION("机场车站", "1"),
    SUBWAY_LINE("地铁线路", "2"),
    REGION("行政区", "3"),
    BUSINESS_AREA("商业区", "4"),
    BRAND_HOTEL("品牌酒店", "6"),
    HOT_HOTEL("热点酒店", "9");
    private String title;
    private String value;

    ListLocationAndAreaType(String title, String value) {
        this.title = title;
        this.value = value;
    }

    /**
     * The key argument is compared with each constant's code and the matching title is returned:
     * "7" yields "热门商圈"; an unknown or null code yields the empty string.
     */
    public static String getValueByKey(String key) {
        for (ListLocationAndAreaType s : ListLocationAndAreaType.values()) {
            if (TextUtils.equals(s.getValue(), key)) {
                return s.getTitle();
            }
        }
        return "";
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
