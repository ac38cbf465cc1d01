/*
 * Splits a semicolon-separated payment result into resultStatus, memo and result, taking each
 * value from between "key={" and the last "}" of its segment. A field missing from the input stays
 * null, and empty input leaves all three null.
 */
package com.qualerel.go.module.pay.entity;

import android.text.TextUtils;

/**
 * 支付宝支付结果，解析 "resultStatus={9000};memo={...};result={...}"
 */
public class Result {

    public String resultStatus;
    public String memo;
    public String result;

    public Result(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // "resultStatus" is tested before "result" because both start with "result"; e.g.
        // "resultStatus={9000};memo={};result={ok}" gives "9000", "" and "ok".
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("memo")) {
                memo = getValue(item, "memo");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        // For "memo={abc}" the prefix "memo={" ends at index 6 and the last "}" is at 9, so the
        // value is "abc".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }
}
