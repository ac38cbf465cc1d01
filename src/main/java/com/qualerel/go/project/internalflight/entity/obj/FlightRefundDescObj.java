/*
 * Serializable rule table of string rows, together with an int cancalculate value.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class FlightRefundDescObj implements Serializable{
	
	public int cancalculate;
	public ArrayList<ArrayList<String>>  rule;

}
