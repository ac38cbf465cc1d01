/*
 * Display-only uppercase mapping: the framework replaces each char of getOriginal with the char at
 * the same index of getReplacement, so both arrays must stay equal in length and order.
 */
package com.qualerel.utils.input;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框内小写字母显示为大写（只改显示，不改内容）
 */
public class AllCapsTransformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
