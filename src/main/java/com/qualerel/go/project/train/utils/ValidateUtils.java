/*
 * Static format checks for document numbers. Both return false for null or empty input before any
 * further test, and the class cannot be instantiated.
 */
package com.qualerel.go.project.train.utils;

import android.text.TextUtils;

import com.qualerel.utils.idcard.IdCardParser;

/**
 * 证件号码校验
 */
public final class ValidateUtils {

    private ValidateUtils() {
    }

    /**
     * 二代身份证号（15位或18位，18位含校验码）
     */
    public static boolean isValidIdCard(String idNo) {
        return !TextUtils.isEmpty(idNo) && new IdCardParser().isValid(idNo);
    }

    /**
     * 护照号：5到17位字母或数字
     */
    public static boolean isValidPassport(String passportNo) {
        // For example, "E12345678" passes, "AB12" is too short, and "AB-123" fails on the hyphen.
        return !TextUtils.isEmpty(passportNo) && passportNo.matches("[A-Za-z0-9]{5,17}");
    }
}
