/*
 * Serializable special-request group: a title, a default value and its options, each an OptionKey
 * and OptionValue pair; options starts null.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelRoomSpecialNeeds implements Serializable {
    private static final long serialVersionUID = 3899144995005623599L;
    public String particularTitle;
    public String defaultValue;
    public ArrayList<HotelRoomSpecialNeedsOption> options;
}
