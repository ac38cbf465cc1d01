/*
 * Request body sending an area name, country code, locality and admin names, a location type and
 * coordinates as strings.
 */
package com.qualerel.go.module.location.entity.reqbody;

import java.io.Serializable;

public class GetLocationInfoReqBody implements Serializable {
	public String areaName;
	public String countryCode;
	public String localityLongName;
	public String adminLongName;
	public String locationType;
	public String lat;
	public String lon;
}
