/*
 * Non-serializable counterpart of FlightInfoObj, used as input to FlightFilterObject, whose
 * constructor reads FlightInfoSimpleList. Its three lists start empty rather than null, and type
 * holds a FlightListAdapter view type.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import com.qualerel.go.project.internalflight.adapter.FlightListAdapter;
import com.qualerel.go.project.internalflight.entity.resbody.RecommendFlight;

import java.util.ArrayList;
import java.util.List;

public class FlightInfoObject {
	public FlightListAdapter.ViewType type;
	public String FlyOffCity;
	public String ArriveCity;
	public String FlyOffCode;
	public String ArriveCode;
	public String FlyOffTime;
	public int Refc;
	public List<FlightInfoSimpleListObject> FlightInfoSimpleList = new ArrayList<>();
	public List<RecommendFlight> RecommendFlights = new ArrayList<>();
	public List<String> CompanyList = new ArrayList<>();
}
