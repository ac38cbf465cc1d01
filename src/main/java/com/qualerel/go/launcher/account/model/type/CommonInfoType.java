/*
 * Gives each kind of saved common info a fixed int code from 0 to 2, and decodes such codes back
 * to a constant.
 */
package com.qualerel.go.launcher.account.model.type;

public enum CommonInfoType {

	/**
	 * 常用联系人
	 */
	PASSENGER(0),

	/**
	 * 常用银行卡
	 */
	BANK_CARD(1),

	/**
	 * 邮寄地址
	 */
	POST_ADDRESS(2);

	private int value;

	CommonInfoType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	public CommonInfoType valueOf(int value) {
		switch (value) {
			case 0:
				return CommonInfoType.PASSENGER;
			case 1:
				return CommonInfoType.BANK_CARD;
			case 2:
				return CommonInfoType.POST_ADDRESS;
			// Unknown codes decode to PASSENGER instead of failing.
			default:
				return CommonInfoType.PASSENGER;
		}
	}
}
