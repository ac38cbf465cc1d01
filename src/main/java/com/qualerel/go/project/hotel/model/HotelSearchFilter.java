/*
 * Serializable filter entry holding a FilterType, its label, an enabled flag, and a city name and
 * code that default to empty.
 */
package com.qualerel.go.project.hotel.model;

import java.io.Serializable;

public class HotelSearchFilter implements Serializable {

	public static final long serialVersionUID = -3754028631387269289L;
	public FilterType type;
	public String label;
	public boolean enabled;
	public String cityName = "", cityCode = "";

}
