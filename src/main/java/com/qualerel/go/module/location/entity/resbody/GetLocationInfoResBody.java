/*
 * Response body carrying city, province, country and area ids and names, plus a category string.
 */
package com.qualerel.go.module.location.entity.resbody;

public class GetLocationInfoResBody {
	public String cityId;
	public String cityName;
	public String provinceId;
	public String provinceName;
	public String countryId;
	public String countryName;
	public String areaId;
	public String areaName;
	public String category;
}
