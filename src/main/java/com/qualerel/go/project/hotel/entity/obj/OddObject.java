/*
 * An isHighShow flag with oddDescription, oddIds and oddNames text.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class OddObject implements Serializable {
    public String isHighShow;
    public String oddDescription;
    public String oddIds;
    public String oddNames;
}
