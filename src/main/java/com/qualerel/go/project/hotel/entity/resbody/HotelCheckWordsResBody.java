/*
 * Word-check result: a success flag and its description string.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class HotelCheckWordsResBody implements Serializable{
	public String success;
	public String successdesc;
	public String hotelExtend;
}
