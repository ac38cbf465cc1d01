/*
 * Serializable traffic entry with a location, distance, directions and start point; it carries a
 * trafficGroupId like the one in HotelTrafficInfoGroup.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelTrafficInfo implements Serializable {
    public String trafficGroupId;
    public String locationName;
    public String howFar;
    public String howToGetto;
    public String startLocation;
}
