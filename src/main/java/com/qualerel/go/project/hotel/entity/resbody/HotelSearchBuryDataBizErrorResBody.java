/*
 * Carries the no-result tracking record for a hotel search business error.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class HotelSearchBuryDataBizErrorResBody implements Serializable{
	public String noresult_record;

	public String hotelExtend;
}
