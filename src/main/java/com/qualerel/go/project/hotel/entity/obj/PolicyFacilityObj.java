/*
 * A room policy's facility facts: name, occupancy, extra bed, breakfast, bed type and width, size,
 * count, window, adsl, smoking and floor, all as text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class PolicyFacilityObj implements Serializable {
    public String roomName;
    public String occStandard;
    public String addBed;
    public String breakfast;
    public String bedType;
    public String bedWidth;
    public String roomSize;
    public String roomCount;
    public String hasWindow;
    public String adsl;
    public String smoking;
    public String floor;
}
