package com.qualerel.lib.core.encode.util;

/**
 * Stand-in for the app's hidden-string helper (com.qualerel.lib.core.encode.util.EncodeUtils).
 * The code's hidden strings stay hidden: decode() decodes nothing and hands the string back as
 * given (WechatLoginFactory's app id reaches the WeChat OpenSDK, which has no WeChat app here).
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static String decode(String hidden) {
        return hidden;
    }
}
