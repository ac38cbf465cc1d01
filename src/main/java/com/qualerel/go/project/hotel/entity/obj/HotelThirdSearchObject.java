/*
 * Serializable third-level filter option with tag identity and names, a position held both as
 * separate lat and lon strings and as one latlon string, and a list of colored sub-tags.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelThirdSearchObject implements Serializable {
    public String tagType;
    public String tagId;
    public String tagTypeKey;
    public String poiTypeName;
    public String lat;
    public String latlon;
    public String lon;
    public ArrayList<TagNameColor> tagSubInfoNew;
    public String sortTagName;
    public String isHighShow;
    public String longTagName;
}
