/*
 * OrderTrack result: the order's state track entries.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.OrderStateTrackObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口-> OrderTrack
 *
 */
public class InternationalOrderTrackResBody implements Serializable{

	/**
	 * Starts empty, so callers can iterate it before the response fills it.
	 */
	public ArrayList<OrderStateTrackObject> orderStateTrackList = new ArrayList<OrderStateTrackObject>();
	public String hotelExtend;
}
