/*
 * Plain, non-serializable holder of string ids for a hotel, room, rate code, supplier and order
 * type.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class HotelInfo {
	/**
	 * 酒店code
	 */
	public String HotelId;
	public String RoomId;
	public String roomTypeIDOfSupplier;
	public String RateCode;
	public String SupplierId;
	public String HotelOrderType;
}
