/*
 * One filter group: an id, a label, a selection type that defaults to SINGLE, and a list of
 * FlightConditionItem options that starts empty.
 */
package com.qualerel.go.project.internalflight.entity.obj;

import java.util.ArrayList;
import java.util.List;

public class FlightCondition {

    public static enum ConditionType {
        SINGLE, MULTI, RADIO ,TIME_MULTI ,CHECKBOX
    }
    public int id;
    public String showText = "";
    public ConditionType type = ConditionType.SINGLE;
    public List<FlightConditionItem> items = new ArrayList<>();

}
