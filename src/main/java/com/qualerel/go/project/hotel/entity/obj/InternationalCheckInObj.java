/*
 * Serializable guest count for a room with caps on adults, children and total persons; childAge
 * starts empty.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class InternationalCheckInObj implements Serializable {
    public int adultCount;
    public int maxAdultCount;
    public int childCount;
    public int maxChildCount;
    public int maxPersonCount;
    public ArrayList<String> childAge = new ArrayList<String>();

    /**
     * Example: maxAdultCount 4, maxPersonCount 5, childCount 2 gives min(4, 3) = 3.
     */
    public int getMaxAdultCount() {
        return Math.min(maxAdultCount, maxPersonCount - childCount);
    }

    /**
     * Example: maxChildCount 3, maxPersonCount 5, adultCount 4 gives min(3, 1) = 1; if adultCount
     * exceeds maxPersonCount the result is negative.
     */
    public int getMaxChildCount() {
        return Math.min(maxChildCount, maxPersonCount - adultCount);
    }
}
