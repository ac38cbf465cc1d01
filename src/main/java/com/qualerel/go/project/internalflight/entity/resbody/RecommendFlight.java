/*
 * Plain holder of public string fields for a recommended flight's start and end points, dates,
 * weekdays and price, each starting as an empty string.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

public class RecommendFlight {
	public String Start = "";
	public String StartCity = "";
	public String StartAirPortShortName = "";
	public String End = "";
	public String EndCity = "";
	public String EndAirPortShortName = "";
	public String Date = "";
	public String Week = "";
	public String Price = "";
	public String strFlyDate = "";
	public String FlyWeek = "";
}
