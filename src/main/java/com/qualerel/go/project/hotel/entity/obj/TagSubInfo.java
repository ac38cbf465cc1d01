/*
 * Serializable wrapper around a list of name-and-colour tags; the list is null until assigned.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class TagSubInfo implements Serializable {
    public ArrayList<TagNameColor> contentList;
}
