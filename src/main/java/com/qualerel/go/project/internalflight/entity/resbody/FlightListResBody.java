/*
 * Wraps one String, FlightInfo, which starts empty rather than null.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

public class FlightListResBody {

    public String FlightInfo = "";
}
