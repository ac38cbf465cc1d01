/*
 * Five string fields describing one stop: city, airport, stop time, and departure and arrival
 * times.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import java.io.Serializable;

public class GetFlightStopInfoResBody implements Serializable {

    public String cityName;
    public String stopTime;
    public String stopAirport;
    public String flyOffTime;
    public String arrivalTime;
}
