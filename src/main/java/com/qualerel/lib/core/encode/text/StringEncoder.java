/*
 * encode turns text into UTF-8 bytes and then single-line Base64, and decode reverses both steps;
 * for example, "ab" encodes to "YWI=".
 */
package com.qualerel.lib.core.encode.text;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 本地存储用的字符串编码（UTF-8 + Base64），decode还原
 */
public class StringEncoder {

    public static String encode(String text) {
        // Null text throws NullPointerException from getBytes.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
