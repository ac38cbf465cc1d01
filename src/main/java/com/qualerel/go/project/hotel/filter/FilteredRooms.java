/*
 * Holds a room filtering result: the kept rooms, and each kept room's matching price policies
 * keyed by room.
 */
package com.qualerel.go.project.hotel.filter;

import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentMap;

public class FilteredRooms {
    public ArrayList<HotelRoomObject> rooms;
    public ConcurrentMap<HotelRoomObject, ArrayList<PricePolicyInfoObject>> roomPolicies;
}
