/*
 * Holds the strict-select hotel list and its optional title tag.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HotelListItemObject;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelStrictListResBody {

	/**
	 * Inner class, so each title holds a reference to an enclosing HotelStrictListResBody.
	 */
	public class HotelListTitle implements Serializable{
		public String tagName;
		public String tagContent;
		public String tagIcon;
		public String tagColor;
	}

	public HotelListTitle hotelListTitle;

	/**
	 * Starts empty, so the list can be read before the response fills it.
	 */
	public ArrayList<HotelListItemObject> hotelList = new ArrayList<HotelListItemObject>();
	public String hotelExtend;
}
