/*
 * Pairs each editable profile field with an int code from 0 to 4; value() encodes a constant and
 * the static valueOf(int) decodes a code.
 */
package com.qualerel.go.launcher.account.model.type;

public enum InfoEditType {
	/**
	 * 用户名
	 */
	USERNAME(0),

	/**
	 * 性别
	 */
	GENDER(1),

	/**
	 * 邮箱
	 */
	EMAIL(2),

	/**
	 * 生日
	 */
	BIRTHDAY(3),

	/**
	 *头像
	 */
	AVATAR(4);

	private int value;

	InfoEditType(int value) {
		this.value = value;
	}

	public static InfoEditType valueOf(int value) {
		switch (value) {
			case 0:
				return InfoEditType.USERNAME;
			case 1:
				return InfoEditType.GENDER;
			case 2:
				return InfoEditType.EMAIL;
			case 3:
				return InfoEditType.BIRTHDAY;
			case 4:
				return InfoEditType.AVATAR;
			// Any code outside 0 to 4, such as -1 or 5, decodes to USERNAME.
			default:
				return InfoEditType.USERNAME;
		}
	}

	public int value() {
		return value;
	}
}
