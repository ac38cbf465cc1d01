/*
 * Serializable hour-room entry with string fields for fullness, floor price, a top flag and a
 * name. It also holds a list of PricePolicyInfoObject entries.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelHourRoomObject implements Serializable {
    /**
     * Fixed so that serialized instances stay readable. HotelInfoInRoomObject declares the same
     * value.
     */
    private static final long serialVersionUID = 2708836390693513607L;
    public String isFullRoom;
    public String roomFloorPrice;
    public String isTop;
    public String roomName;
    public ArrayList<PricePolicyInfoObject> pricePolicyInfo;
}
