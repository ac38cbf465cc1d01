package com.qualerel.utils.string;

import android.text.TextUtils;

public class StringMasker {

	/**
	 * 中间字符串加掩码
	 * @param string 字符串
	 * @return 加掩码后的字符串
	 */
	public static String maskMiddle(String string) {
		// Keeps the first 3 and last 4 characters; e.g. "13812345678" becomes "138****5678".
		return maskRange(string, 3, 4);
	}

	/**
	 * 指定范围加掩码
	 * @param string 字符串
	 * @param head 保留前几个字符
	 * @param tail 保留后几个字符
	 * @return 加掩码后的字符串
	 */
	public static String maskRange(String string, int head, int tail) {
		if (!TextUtils.isEmpty(string)) {
			char[] source = string.toCharArray();
			int length = source.length;
			// Null, empty, or strings no longer than head + tail come back unchanged.
			if (head + tail < length) {
				int count = length - (head + tail);
				for (int i = 0; i < count; i++) {
					source[head + i] = '*';
				}
				string = String.valueOf(source);
			}
		}
		return string;
	}
}
