/*
 * Serializable holder of departure and arrival strings: city, airport code, airport name, date and
 * time for each side; it has no behaviour.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;

public class AirPortInfoObject implements Serializable{

	public String depCity;
	public String depAirPortCode;
	public String depAirPort;
	public String depDate;
	public String depTime;
	public String arrCity;
	public String arrAirPortCode;
	public String arrAirPort;
	public String arrDate;
	public String arrTime;
	
}
