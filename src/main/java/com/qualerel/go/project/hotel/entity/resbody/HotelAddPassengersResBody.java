/*
 * Result of AddPassengers: a success flag, the saved common passenger and a response description.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelAddPassengersObject;

import java.io.Serializable;

/**
 * 接口-> AddPassengers
 *
 */

public class HotelAddPassengersResBody implements Serializable{
	
	public String isSuccess;
	public HotelAddPassengersObject commonPassenger;
	public String rspDesc;
	public String hotelExtend;
}
