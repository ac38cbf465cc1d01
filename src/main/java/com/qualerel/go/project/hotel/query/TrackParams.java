/*
 * Builds the delimited parameter strings that tracking calls take, and supplies random UUID
 * strings.
 */
package com.qualerel.go.project.hotel.query;

import android.text.TextUtils;

import java.util.UUID;

public class TrackParams {

    /**
     * 用UUID来处理所产生的随机数
     */
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * TRACK参数构造
     *
     * @param key
     *            参数名
     * @param value
     *            参数值
     * @return String
     */
    public static String buildParams(String[] key, String[] value) {
        // The output starts with the delimiter, and each pair adds "key:value" followed by the
        // delimiter. For example, keys {"a","b"} with values {"1",""} give "|*|a:1|*|b:|*|".
        StringBuilder strBuilder = new StringBuilder("|*|");
        String temp;
        for (int i = 0; i < key.length; i++) {
            // An empty key or value still writes a pair with an empty value, so every key position
            // appears in the output.
            if (TextUtils.isEmpty(key[i]) || TextUtils.isEmpty(value[i])) {
                temp = "";
                strBuilder.append(formatPair(key[i], temp));
            } else {
                strBuilder.append(formatPair(key[i], value[i]));
            }
        }
        return strBuilder.toString();
    }

    public static StringBuilder formatPair(String key, String value) {
        StringBuilder busiQuery = new StringBuilder();
        busiQuery.append(key).append(":").append(value)
                .append("|*|");

        return busiQuery;
    }
}
