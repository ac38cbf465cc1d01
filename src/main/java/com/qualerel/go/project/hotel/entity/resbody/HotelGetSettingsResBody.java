/*
 * Holds hotel search settings from the server, all as strings. They cover the default city, limits
 * on adults, rooms, children and stay length, map and group hotel URL domains, check-in display
 * switches and calendar length.
 */
package com.qualerel.go.project.hotel.entity.resbody;

public class HotelGetSettingsResBody{
	public String defaultCityID;
	public String maxAdultCount;
	public String maxRoomCount;
	public String maxCheckInDays;
	public String minChildAge;
	public String maxChildAge;
	public String maxChildCount;
	public String suggestTip;
	public String googleMapURLDomain;
	public String googleNavigationURLDomain;
	public String groupHotelListURLDomain;
	public String groupHotelDetailURLDomain;
	public String mapUrl;
	public String homeShowCheckIn;
	public String roomListShowCheckIn;
	public String calendarShowDays;
	
	public String hotelExtend;
}
