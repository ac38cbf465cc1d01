/*
 * Single-method contract that receives a Calendar to change.
 */
package com.qualerel.go.module.calendar;

import java.util.Calendar;

public interface CalendarDateAdjuster {
    void adjustCalendar(Calendar calendar);
}
