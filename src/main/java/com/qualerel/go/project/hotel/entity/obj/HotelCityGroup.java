/*
 * Adapts a titled list of CityInfo entries to the CityGroup interface by returning its two public
 * fields from the getters.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.module.city.CityGroup;
import com.qualerel.go.module.city.CityInfo;

import java.util.List;

public class HotelCityGroup implements CityGroup {
	public String title;

	public List<CityInfo> cityList;

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public List<CityInfo> getCityList() {
		// Returns the field itself, so a caller's edits change this group's list.
		return cityList;
	}
}
