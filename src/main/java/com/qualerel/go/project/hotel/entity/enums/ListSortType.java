/*
 * Hotel-list sort options, each a code string with a Chinese label; getValueByKey maps code to
 * label.
 */
package com.qualerel.go.project.hotel.entity.enums;

import android.text.TextUtils;

/**
 * 酒店列表页排序类型
 */
public enum ListSortType {
    TC_RECOMMEND("4", "推荐排序"),//tc-recommend
    FAVOR_COMMENT("6", "好评优先"),//favor-comment
    PRICE_DESC("2", "价格最高"),//price-desc
    PRICE_ASC("1", "价格最低"),//price-asc
    DISTANCE("5", "距离最近");//distance

    private String key;
    private String value;

    ListSortType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * With no match the recommended label is returned: "1" yields "价格最低", while "3" or null yields
     * "推荐排序".
     */
    public static String getValueByKey(String key) {
        for (ListSortType type : ListSortType.values()) {
            if (TextUtils.equals(key, type.getKey())) {
                return type.getValue();
            }
        }
        //默认：推荐排序
        return TC_RECOMMEND.getValue();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
	
	/**
	 * Setters change the shared enum constant itself, affecting every later lookup in the process.
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
