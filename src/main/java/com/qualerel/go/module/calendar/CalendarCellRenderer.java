/*
 * Contract for the object that reports whether calendar cells can be selected and fills one cell
 * view from its descriptor.
 */
package com.qualerel.go.module.calendar;

import com.qualerel.go.module.calendar.view.CalendarCellView;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;

public interface CalendarCellRenderer {

    boolean isSelectable();
    void renderCell(CalendarCellView cell, MonthCellDescriptor cellDesc);

}
