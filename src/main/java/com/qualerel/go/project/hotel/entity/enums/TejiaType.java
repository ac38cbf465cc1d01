/*
 * Special-offer types, each a code string with a Chinese label; getValueByKey maps code to label,
 * defaulting to the tonight offer.
 */
package com.qualerel.go.project.hotel.entity.enums;

import android.text.TextUtils;

/**
 * 特价类型
 */
public enum TejiaType {

    TEJIA_TONIGHT("4", "今夜特惠"),                         /*今夜特惠*/
    TEJIA_RECENTLY("5", "近期特惠"),                         /*近期特惠*/
    /**
     * The key "2|7" is one literal string; lookup compares whole strings, so "2" or "7" alone
     * falls to the default.
     */
    TEJIA_LOW("2|7", "低价促销"),                        /*低价促销*/
    TEJIA_FOR_MEMBER_ONLY("1", "会员专享");                   /*会员专享*/

    private String key;
    private String value;

    TejiaType(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * 根据key查询value，该key未在枚举中定义则返回默认项：今夜特惠
     *
     * @param key
     * @return
     */
    public static String getValueByKey(String key) {
        for (TejiaType type : TejiaType.values()) {
            if (TextUtils.equals(key, type.getKey())) {
                return type.getValue();
            }
        }

        return TEJIA_TONIGHT.getValue();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
	
	/**
	 * Setters alter the constant shared across the process, changing what later lookups match and
	 * return.
	 */
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
}
