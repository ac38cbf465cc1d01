/*
 * Serializable bank entry whose toString returns cardName, so anything rendering it through
 * toString shows the card name.
 */
package com.qualerel.go.module.pay.entity;

import java.io.Serializable;

public class BankObject implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps already-serialized instances readable for as long as this
	 * value stays unchanged.
	 */
	private static final long serialVersionUID = 2778179886444974546L;
	public String cardId;
	public String cardName;
	public String firstletter;
	public String cardShortname;
	@Override
	public String toString() {
		return cardName;
	}
	

}
