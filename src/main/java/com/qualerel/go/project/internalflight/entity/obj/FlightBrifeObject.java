/*
 * Serializable bag of public strings for an order and its flight: order ids, pay info, departure
 * and arrival codes, dates and times, and a detail URL.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;

public class FlightBrifeObject implements Serializable{
	public String airLinePort;
	public String orderSerialId;
	public String orderId;
	public String payInfo;
	public String depTime;
	public String depDate;
	public String depCode;
	public String arrTime;
	public String jumpDetailUrl;
	public String arrDate;
	public String arrCode;
}
