/*
 * Serializable, cloneable filter-tag state holding the tag's id, name, type, position, radius,
 * filter type and city.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.support.core.util.log.error.trace.ExceptionLogger;

import java.io.Serializable;

/**
 * 标签赛选区域
 */
public class InternationalHotelListSearchTag implements Serializable, Cloneable {
    public String tagId;
    public String tagLon;
    public String tagLat;
    public String tagTypeId;
    public String tagName;
    public String filterType;
    /**
     * 城市id
     */
    public String cityId;
    public String cityName;
    public String landMarkRadius;

    /**
     * Resets every field to the empty string, not null, so code reading a cleared tag sees empty
     * text rather than null.
     */
    public void clear() {
        tagId = "";
        tagName = "";
        tagTypeId = "";
        tagLon = "";
        tagLat = "";
        cityId = "";
        cityName = "";
        landMarkRadius = "";
        filterType = "";
    }

    /**
     * Public shallow copy; since every field is an immutable String, the copy is in effect
     * independent. On CloneNotSupportedException it logs and returns null, though Cloneable is
     * implemented.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ExceptionLogger.printStackTrace(e);
        }
        return o;
    }
}
