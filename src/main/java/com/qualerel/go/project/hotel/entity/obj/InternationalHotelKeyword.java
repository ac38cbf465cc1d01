/*
 * Serializable keyword suggestion for international hotels: tag identity and display names, type,
 * city and country, position, landmark radius, link, icon, rating, star type and UTC offset. Every
 * value is stored as a string, numeric ones such as lat, lon and avgCmtScore included.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InternationalHotelKeyword implements Serializable {
    public String tagId;
    public String tagName;
    public String typeId;
    public String typeName;
    public String cityid;
    public String bdName;
    public String hot;
    public String countryid;
    public String countryename;
    public String cityName;
    public String acClickRecord;
    public String landMarkRadius;
    public String lat;
    public String lon;
    public String linkUrl;
    public String showTagName;
    public String tagIconUrl;
    public String tagEName;
    public String avgCmtScore;
    public String starType;
    public String utctimeoffset;
}
