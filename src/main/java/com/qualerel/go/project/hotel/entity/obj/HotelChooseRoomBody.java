/*
 * Serializable carrier of per-day room limits and child age bounds; every value is a string, so
 * callers must parse before comparing.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelChooseRoomBody implements Serializable {
	
	/**
	 * 每天最多预订间数
	 */
	public String maxRoomCount;
	
	/**
	 * 每个房间最多可入住成人数
	 */
	public String maxAdultCount;
	
	/**
	 * 每个房间最多可入住儿童数
	 */
	public String maxChildCount;
	
	/**
	 * 儿童最小年龄
	 */
	public String minChildAge;
	
	/**
	 * 儿童最大年龄
	 */
	public String maxChildAge;
	
}
