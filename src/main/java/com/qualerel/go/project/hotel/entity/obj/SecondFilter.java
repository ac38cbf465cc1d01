/*
 * Serializable holder for a filter's action, id and values, each kept as a string.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class SecondFilter implements Serializable {
    public String fAction;
    public String fId;
    public String fValues;
}
