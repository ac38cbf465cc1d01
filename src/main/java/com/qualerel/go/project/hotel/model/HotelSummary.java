/*
 * Serializable record of one hotel for display, with no logic: identity, coordinates kept as
 * strings, image, star rating, review count, address, lowest price as an int, and contact and
 * order fields. remark starts empty and both flags start false.
 */
package com.qualerel.go.project.hotel.model;

import java.io.Serializable;

public class HotelSummary implements Serializable {

    private static final long serialVersionUID = 1473541088264539076L;

	public String hotelId;
	public String hotelName;
	public String latitude;
	public String longitude;
	public String imageUrl;
	public int starRating;
	public String brandName;
	public int reviewCount;
	public String address;
	public int lowestPrice;
	public String remark = "";
	public boolean isBooked = false;
	public String phone;
	public boolean isRecommended = false;
	public String cityName;
	public String orderType;
	public String reserveMobile;
}
