/*
 * Serializable tag with a name, a description and a colour string.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class RoomTagList implements Serializable {
    public String tagName;
    public String tagDescription;
    public String tagColor;
}
