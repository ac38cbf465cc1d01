/*
 * Serializable group of keyword tags under one name. The tag list starts empty, so items can be
 * added without a null check.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelKeyWordItemAllObject implements Serializable {
    public String tagsName;
    public ArrayList<HotelKeyWordItemObject> tagInfoList = new ArrayList<HotelKeyWordItemObject>();

}
