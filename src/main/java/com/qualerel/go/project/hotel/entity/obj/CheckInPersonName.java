/*
 * Holds a check-in person's name in two parts, xing and ming.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.text.TextUtils;

public class CheckInPersonName {
	public String xing;
	public String ming;

	public CheckInPersonName(String xing, String ming) {
		this.xing = xing;
		this.ming = ming;
	}

	/**
	 * True only when both parts are empty. TextUtils.isEmpty treats null and "" alike, so a name
	 * with just one part filled is not empty.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(xing) && TextUtils.isEmpty(ming);
	}
}
