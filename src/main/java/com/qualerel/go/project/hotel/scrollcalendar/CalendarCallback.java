/*
 * Contract a page implements so ScrollCalendarView can ask for each cell's label and styling,
 * check whether taps are allowed, and report tapped days.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

/**
 * ScrollCalendarView 绘制和点击单元格时回调页面
 */
public interface CalendarCallback {

    String getCellLabel(CalendarDay cellView);

    void bindCell(CharSequence dateString, CalendarDay cellView, boolean isCurrentMonth, CalendarCellView textView);

    boolean isCalendarEnabled();

    void onDayClick(CalendarDay day);
}
