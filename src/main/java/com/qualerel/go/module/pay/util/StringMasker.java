/*
 * Keeps the first prefix characters and the last length characters, and puts maskingPattern in
 * place of each character between them. For example, ("1234567890", "*", 2, 3) gives "12*****890".
 */
package com.qualerel.go.module.pay.util;

public class StringMasker {
	public static final String maskString(String data, String maskingPattern, int prefix, int length) {
		// When prefix + length exceeds the data length, the data comes back unmasked.
		if (data.length() - prefix - length >= 0) {
			StringBuilder buffer = new StringBuilder();
			buffer.append(data.substring(0, prefix));
			// Appends one copy of maskingPattern per hidden character, so a multi-character
			// pattern makes the result longer than the input.
			for (int n = 0; n < data.length() - prefix - length; n++) {
				buffer.append(maskingPattern);
			}
			buffer.append(data.substring(data.length() - length));
			return buffer.toString();
		}

		return data;
	}
}
