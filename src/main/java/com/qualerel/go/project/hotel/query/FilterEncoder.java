/*
 * Builds a flat filter string in which every key:value pair is followed by the |*| separator, and
 * the whole string also starts with that separator.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

/**
 * 过滤条件格式转换
 */
public class FilterEncoder {
    /**
     * 将多个键值对拼接成条件语句
     */
    public static String joinFilters(String[] keys, String[] values) {
        final String sep = "|*|";
        StringBuilder builder = new StringBuilder(sep);
        // values must be at least as long as keys. For example, keys {a, b} with values {1, ""}
        // give |*|a:1|*|b:|*|.
        for (int i = 0; i < keys.length; i++) {
            if (TextUtils.isEmpty(keys[i]) || TextUtils.isEmpty(values[i])) {
                //当过滤条件为空时，值转为空
                builder.append(joinPair(keys[i], ""));
            } else {
                builder.append(joinPair(keys[i], values[i]));
            }
        }
        return builder.toString();
    }

    /**
     * 将单个键值对拼接成条件语句
     * 例：keyCode:keyName|*|
     */
    public static StringBuilder joinPair(String keyCode, String keyName) {
        StringBuilder builder = new StringBuilder();
        builder.append(keyCode).append(":").append(keyName).append("|*|");
        return builder;
    }
}
