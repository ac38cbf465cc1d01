/*
 * Carries one page of a hotel's rooms in several shapes: roomList, gbroomList, allRoomList and a
 * single hourRoom. It also holds the hotel summary, the policy price range and the discount
 * policies. policyMaxPrice and policyMinPrice are strings, so comparing them needs parsing, and
 * every field starts null until assigned.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.global.entity.PageInfo;
import com.qualerel.go.project.hotel.entity.obj.AllHotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelGbRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelHourRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelInfoInRoomObject;
import com.qualerel.go.project.hotel.entity.obj.HotelRoomObject;
import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelRoomsResBody implements Serializable {

	public PageInfo pageInfo;
	public ArrayList<HotelRoomObject> roomList;
    public ArrayList<HotelGbRoomObject> gbroomList;
	public ArrayList<AllHotelRoomObject> allRoomList;
	public HotelInfoInRoomObject hotelInfo;
	public HotelHourRoomObject hourRoom;
	public String policyMaxPrice;
	public String policyMinPrice;
	public ArrayList<PricePolicyInfoObject> oddsPolicyList;
	public String minPriceDescForShare;
	public String hotelExtend;
}
