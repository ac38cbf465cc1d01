/*
 * Wraps a single list of FlightDynamicInfoObj entries, which stays null until assigned rather than
 * starting empty.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import com.qualerel.go.project.internalflight.entity.obj.FlightDynamicInfoObj;

import java.io.Serializable;
import java.util.ArrayList;

public class GetFlightDynamicInfoResBody implements Serializable {

    public ArrayList<FlightDynamicInfoObj> lstFlightDynamicComfort;
}
