/*
 * Carries the points of interest returned by DetailPoi for a hotel.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.Poi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口-> DetailPoi
 *
 */

public class HotelDetailPoiResBody implements Serializable{
	
	public ArrayList<Poi> poiList;
	public String hotelExtend;
}
