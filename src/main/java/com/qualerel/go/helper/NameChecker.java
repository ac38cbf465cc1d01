package com.qualerel.go.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NameChecker {
	
	private static final String REGEX_NAME = "[[a-zA-Z]+[\\u4e00-\\u9fa5]+]+";
	
	/**
	 * Letters a-z, A-Z and CJK U+4E00 to U+9FA5 match in any mix. The whole text is tested, and
	 * empty text fails.
	 */
	public static boolean matchesNamePattern(String text) {
		Pattern pattern = Pattern.compile(REGEX_NAME);
		Matcher matcher = pattern.matcher(text);
		return matcher.matches();
	}
}
