/*
 * Returned when submitting an international order fails: a supplier key, a result code, a tip, and
 * the total, extra person, insurance and tax-and-service amounts.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class InternationalSubmitOrderErrorResBody implements Serializable{

	public String supplierKey;
	public String resultCode;
	public String tip;
	public String total;
	public String extraPersonFee;
	public String insuranceTotal;
	public String taxAndServiceFee;
	public String hotelExtend;
}
