/*
 * Serializable wrapper around a list of tag groups, created empty so callers can add at once.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelSearchKeyObject implements Serializable {
    public ArrayList<HotelTagInfoListItemObject> allTagsList = new ArrayList<>();
}
