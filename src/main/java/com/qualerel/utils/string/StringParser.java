/*
 * Converts strings to double, float, int, boolean and color values. Each method returns a default
 * when the string is null or empty or when its parser throws. parseIntValue's default is fixed at
 * 0; the others take it as a parameter.
 */
package com.qualerel.utils.string;

import android.graphics.Color;
import android.text.TextUtils;

public class StringParser {

	public static double parseDoubleOr(String string, double defaultValue) {
		double result = defaultValue;
		if (!TextUtils.isEmpty(string)) {
			try {
				result = Double.parseDouble(string);
			} catch (Exception ignored) {

			}
		}
		return result;
	}

	public static float parseFloatOr(String string, float defaultValue) {
		float result = defaultValue;
		if (!TextUtils.isEmpty(string)) {
			try {
				result = Float.parseFloat(string);
			} catch (Exception ignored) {

			}
		}
		return result;
	}

	/**
	 * 处理可能是浮点格式的整数字符串，例如 ：11.00
	 */
	public static int parseIntValue(String string) {
		// Parsing as a double first lets "11.00" give 11 and "11.9" give 11, since intValue
		// truncates toward zero; out-of-range values clamp to the int limits.
		int result = 0;
		try {
			if (!TextUtils.isEmpty(string)) {
				result = Double.valueOf(Double.parseDouble(string)).intValue();
			}
		} catch (NumberFormatException e) {
			result = 0;
		}
		return result;
	}

	/**
	 * 解析字符串为Int
	 * @param string 字符串
	 * @param defaultValue 默认值
	 * @return 指定的Int数值
	 */
	public static int parseIntOr(String string, int defaultValue) {
		int result = defaultValue;
		if (!TextUtils.isEmpty(string)) {
			try {
				// Unlike parseIntValue, a decimal string such as "11.00" fails here, so the
				// default is returned.
				result = Integer.parseInt(string);
			} catch (Exception ignored) {

			}
		}
		return result;
	}

	public static boolean parseBooleanOr(String string, boolean defaultValue) {
		boolean result = defaultValue;
		if (!TextUtils.isEmpty(string)) {
			try {
				// Boolean.parseBoolean does not throw: any text other than a case-insensitive
				// "true" gives false, so the default only covers null or empty input.
				result = Boolean.parseBoolean(string);
			} catch (Exception ignored) {

			}
		}
		return result;
	}

	public static int parseColorOr(String string, int defaultValue) {
		int result = defaultValue;
		if (!TextUtils.isEmpty(string)) {
			try {
				result = Color.parseColor(string);
			} catch (Exception ignored) {

			}
		}
		return result;
	}
}
