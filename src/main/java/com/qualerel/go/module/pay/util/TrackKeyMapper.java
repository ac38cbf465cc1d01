/*
 * Supplies the tracking key that PaymentTrackUtil sends with payment result and error events.
 */
package com.qualerel.go.module.pay.util;

public class TrackKeyMapper {
	public static String mapProjectTag(String projectTag) {
		return "";
	}
}
