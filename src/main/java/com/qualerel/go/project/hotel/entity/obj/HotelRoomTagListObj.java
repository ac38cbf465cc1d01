/*
 * Serializable room tag holding a name, display color and description.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelRoomTagListObj implements Serializable {
    public String tagName;
    public String tagColor;
    public String tagDescription;
}
