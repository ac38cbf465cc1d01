/*
 * Carries one point of interest resolved from a coordinate pair: its name, address, phone,
 * location, distance and direction, weight and business area, all as strings.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;

public class GetPoiNameByGaodeLatLngRes implements Serializable{
	
	public String direction;
	public String type;
	public String name;
	public String distance;
	public String addressDetail;
	public String address;
	public String tel;
	public String location;
	public String id;
	public String poiweight;
	public String businessarea;
	public String hotelExtend;
}
