/*
 * Serializable entry with a display name, name type and click event, plus three FlightObject slots
 * (city, dest and depart), each with a name, code, name type and search box type.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.io.Serializable;

public class FlightSearchMutiCityObject implements Serializable {

    public String nameType;
    public String showName;
    public String acClickEvent;
    public FlightObject city;
    public FlightObject dest;
    public FlightObject depart;

    public static class FlightObject implements Serializable {
        public String name;
        public String code;
        public String nameType;
        public String searchBoxType;
    }
}
