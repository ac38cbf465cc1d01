/*
 * Serializable keyword tag with an id, type, display name and latitude and longitude strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 关键字
 */
public class HotelKeyWordItemObject implements Serializable {
    public String tagId;
    public String tagType;
    public String tagName;
    public String lat;
    public String lon;
}
