/*
 * Gives the hotline number to show when a refund fails.
 */
package com.qualerel.go.project.hotel.entity.resbody;

/**
 * 接口-> RefundError
 *
 */
public class IHotelRefundErrorRes {

	public String hotline;
	public String hotelExtend;
}
