/*
 * Serializable holder for one guest's name, mobile number and pid, all kept as plain strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelPassengersObject implements Serializable {
    public String passengerName;
    public String passengerMobile;
    public String pid;
}
