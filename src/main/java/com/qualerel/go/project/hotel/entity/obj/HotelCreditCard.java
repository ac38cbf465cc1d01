/*
 * Serializable pair of a credit card id and name, both strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelCreditCard implements Serializable {

	/**
	 * 需要 信用卡id
	 */
	public String creditCardId;

	/**
	 * 需要 信用卡名称
	 */
	public String creditCardName;
}
