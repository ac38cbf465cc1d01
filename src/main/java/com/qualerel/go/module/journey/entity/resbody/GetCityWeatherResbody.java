/*
 * Weather response body holding a list of week city weather objects, empty rather than null by
 * default.
 */
package com.qualerel.go.module.journey.entity.resbody;

import com.qualerel.go.module.journey.entity.obj.WeekCityWeatherObj;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCityWeatherResbody implements Serializable {
    public ArrayList<WeekCityWeatherObj> weekCityWeatherList = new ArrayList<WeekCityWeatherObj>();
}
