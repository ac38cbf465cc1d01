/*
 * Callback contract for reporting a chosen city, either a domestic or an overseas city entity,
 * plus a nearby-search flag and filter options.
 */
package com.qualerel.go.project.hotel.callback;

import com.qualerel.go.module.database.entity.HotelCity;
import com.qualerel.go.module.database.entity.InternationalHotelCity;
import com.qualerel.go.project.hotel.entity.obj.KeyOptions;

/**
 * 城市选择监听
 */
public interface CitySelectListener {

	void onCitySelected(boolean isDomestic,
						HotelCity domesticCity,
						InternationalHotelCity overseaCity,
						boolean isFromNearbySearch,
						KeyOptions filterInfo);

}
