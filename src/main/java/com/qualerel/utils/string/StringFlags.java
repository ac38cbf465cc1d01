/*
 * Tests whether a string is exactly "1" or exactly "0"; null yields false.
 */
package com.qualerel.utils.string;

public class StringFlags {

	public static boolean isOne(String string) {
		return "1".equals(string);
	}

	public static boolean isZero(String string) {
		return "0".equals(string);
	}
}
