/*
 * Serializable tag with id, name and type, and a position as separate lat and lon strings plus a
 * combined latlon.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InnHotScenery implements Serializable {
    public String tagId;
    public String tagName;
    public String tagType;
    /**
     * 纬度
     */
    public String lat;
    public String lon;
    public String latlon;
}
