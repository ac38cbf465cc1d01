/*
 * Serializable name-and-id pair for a keyword type, with a fixed serialVersionUID for stable
 * serialization.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelSearchKeyword implements Serializable {
    private static final long serialVersionUID = 8092017346522928624L;
    public String hotelsearchKeywordTypeName;
    public String hotelsearchKeywordTypeId;
}
