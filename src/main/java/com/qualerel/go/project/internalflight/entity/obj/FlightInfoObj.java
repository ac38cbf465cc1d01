/*
 * Serializable search result between two cities. It holds city names and codes, the departure
 * time, the flight list, recommended flights as a raw list, an HourLowestPrice block with max and
 * min indexes, and company names.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightInfoObj implements Serializable{
	public String FlyOffCity;
	public String ArriveCity;
	public String FlyOffCode;
	public String ArriveCode;
	public String FlyOffTime;
	public int Refc;
	
	public ArrayList<FlightInfoSimpleListObject> FlightInfoSimpleList;

	public ArrayList RecommendFlights;
	public static class LowestPriceObj implements Serializable{
		public ArrayList<Integer> LowestPrice;
		public int MaxIndex;
		public int MinIndex;
	}
	public LowestPriceObj HourLowestPrice;
	public ArrayList<String> CompanyList;
}
