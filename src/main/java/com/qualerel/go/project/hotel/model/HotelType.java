/*
 * Serializable code-and-name pair, with three static string codes for domestic, international and
 * hourly hotel types.
 */
package com.qualerel.go.project.hotel.model;

import java.io.Serializable;

public class  HotelType implements Serializable{
	
	public static String TYPE_DOMESTIC = "1";
	public static String TYPE_INTERNATIONAL = "2";
	public static String TYPE_HOURLY = "3";

	public String code;
	public String name;
}
