/*
 * Serializable set of nine price strings: oil tax, ticket price and total price for each of adult,
 * baby and child, with no logic.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;

public class FlightProductPriceDescObj implements Serializable{
	
	public String adultOilTax;
	public String adultTicketPrice;
	public String adultTotalPrice;
	
	public String babyOilTax;
	public String babyTicketPrice;
	public String babyTotalPrice;
	
	public String childOilTax;
	public String childTicketPrice;
	public String childTotalPrice;
}
