/*
 * Serializable promotion entry with start and end times, description, flag and tag text, all held
 * as strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelPresent implements Serializable {
    public String startTime;
    public String endTime;
    public String description;
    public String presentFlag;
    public String tagtext;
}
