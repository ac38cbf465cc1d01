/*
 * City weather request: city id, name and day count, each defaulting to an empty string.
 */
package com.qualerel.go.module.journey.entity.reqbody;

public class GetCityWeatherReqbody {
    public String cityId = "";
    public String cityName = "";
    public String days = "";
}
