/*
 * Serializable holder of per-flight details kept as strings: flight number, date, departure and
 * arrival codes, on-time rate, average delays, cancel probability, and cabin, seat, food, media,
 * WiFi and socket fields.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;

public class FlightDynamicInfoObj implements Serializable {

	public String Comfort;
	public String CancelProb;
	public String WiFi;
	public String FlightDepcode;
	public String FlightNo;
	public String Food;
	public String PlanAvgFlytime;
	public String AirService;
	public String FlightYear;
	public String ArrAvgDelaytime;
	public String DepService;
	public String DepBridge;
	public String ArrService;
	public String Cabin;
	public String SeatSpace;
	public String ArrBridge;
	public String DepAvgDelaytime;
	public String FlightDate;
	public String OntimeRate;
	public String SeatTilt;
	public String SeatWidth;
	public String Media;
	public String Generic;
	public String FlightArrcode;
	public String Socket;

}
