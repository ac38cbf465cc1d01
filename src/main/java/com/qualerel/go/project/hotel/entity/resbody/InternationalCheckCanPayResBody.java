/*
 * Tells whether an international order can be paid and whether its amount changed. It also carries
 * the current and insurance amounts and any error message.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class InternationalCheckCanPayResBody implements Serializable{
	
	public String isCanPay;
	
	public String isAmountChanged;
	
	public String amount;
	
	public String errorMess;

	public String insuranceAmount;

	public String hotelExtend;
}
