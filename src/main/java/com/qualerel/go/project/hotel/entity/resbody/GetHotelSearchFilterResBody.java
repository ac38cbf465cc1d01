/*
 * Holds search filters as three FilterItem lists plus a single FilterItem for the range, with a
 * cache flag string and an instructions link.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.FilterItem;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelSearchFilterResBody implements Serializable {
	public ArrayList<FilterItem> topFilterList;
	public ArrayList<FilterItem> filterList;
	public ArrayList<FilterItem> lalFilterList;
	public FilterItem rangeList;
	public String isCache;
	public String instructionsUrl;
	public String hotelExtend;
}
