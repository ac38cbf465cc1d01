/*
 * Pairs a name with a description as a serializable value holder.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class RecommendItem implements Serializable {
    public String name;
    public String desc;
}
