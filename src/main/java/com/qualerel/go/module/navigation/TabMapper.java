/*
 * Static lookups that turn a tab identifier into a tab name by prefix, or into a short code by
 * exact match. Null, empty or unmatched input returns an empty string from both.
 */
package com.qualerel.go.module.navigation;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Tab名称对照表工具类
 */
public final class TabMapper implements Serializable {

    public static String getTabName(String tabIdentifier) {
        // Prefixes are checked in this order, so "huoche_2" maps to "tab_huoche"; "guojijiudian"
        // still reaches its own branch because it does not start with "jiudian".
        if (!TextUtils.isEmpty(tabIdentifier) && tabIdentifier.startsWith("huoche")) {
            return "tab_huoche";
        } else if (!TextUtils.isEmpty(tabIdentifier) && tabIdentifier.startsWith("guoneijipiao")) {
            return "tab_guoneijipiao";
        } else if (!TextUtils.isEmpty(tabIdentifier) && tabIdentifier.startsWith("jiudian")) {
            return "tab_jiudian";
        } else if (!TextUtils.isEmpty(tabIdentifier) && tabIdentifier.startsWith("guojijiudian")) {
            return "tab_guojijiudian";
        } else if (!TextUtils.isEmpty(tabIdentifier) && tabIdentifier.startsWith("yongche")) {
            return "tab_yongche";
        } else if (!TextUtils.isEmpty(tabIdentifier) && tabIdentifier.startsWith("qiche")) {
            return "tab_qiche";
        } else {
            return "";
        }
    }

    /**
     * Only exact, case-sensitive matches count: "home" gives "sy", while "Home" or null gives "".
     */
    public static String getTabCode(String tabIdentifier) {
        if (TextUtils.equals(tabIdentifier, "more")) {
            return "wd";
        } else if (TextUtils.equals(tabIdentifier, "journey")) {
            return "xc";
        } else if (TextUtils.equals(tabIdentifier, "home")) {
            return "sy";
        } else if (TextUtils.equals(tabIdentifier, "shanglv")) {
            return "sl";
        } else {
            return "";
        }
    }

}
