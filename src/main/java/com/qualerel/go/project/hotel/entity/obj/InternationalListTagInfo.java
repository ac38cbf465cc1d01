/*
 * A list tag's name, id and display color, all kept as text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InternationalListTagInfo implements Serializable {
    public String tagName;
    public String tagId;
    public String tagColor;
}
