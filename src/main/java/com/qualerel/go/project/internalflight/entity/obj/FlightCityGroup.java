/*
 * Adapts a titled list of CityInfo to the CityGroup interface by returning its two public fields
 * as they are, so the list is null if never set.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import com.qualerel.go.module.city.CityGroup;
import com.qualerel.go.module.city.CityInfo;

import java.util.List;

public class FlightCityGroup implements CityGroup  {

    public String title;
    public List<CityInfo> cityList;

    @Override
    public List<CityInfo> getCityList() {
        return cityList;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
