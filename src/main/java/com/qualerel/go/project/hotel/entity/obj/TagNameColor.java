/*
 * Serializable pair of a tag name and its colour string.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class TagNameColor implements Serializable {
    public String tagName;
    public String tagColor;
}
