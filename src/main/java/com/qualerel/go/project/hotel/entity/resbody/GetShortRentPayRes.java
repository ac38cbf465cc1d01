/*
 * Returns the URL to open for paying a short-rent order.
 */
package com.qualerel.go.project.hotel.entity.resbody;

public class GetShortRentPayRes{
	public String hotelExtend;
	public String payUrl;
}
