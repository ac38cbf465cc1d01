/*
 * Wraps one list of JourneyItem entries, created empty at construction.
 */
package com.qualerel.go.module.journey.entity.obj;

import java.util.ArrayList;

public class JourneyLineItem {
    /**
     * 空标准对象
     */
    public ArrayList<JourneyItem> emptyJourneyLineItems = new ArrayList<>();
}
