/*
 * Plain holder for one calendar cell: a fixed date plus mutable flags that ScrollCalendarView sets
 * while it builds a month and the page's bindCell reads to style the cell.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历中的一天：日期及其显示状态（今天、入住/离店、选中、可选、是否显示、休/班标记）
 */
public class CalendarDay {

    /**
     * ScrollCalendarView sets these directly by comparing day keys with the current time and the
     * selected dates; each defaults to false.
     */
    public boolean today;
    public boolean checkIn;
    public boolean checkOut;

    private final Date date;
    private boolean selected;
    /**
     * Cells start selectable and visible; visible is cleared for padding days from neighbouring
     * months.
     */
    private boolean selectable = true;
    private boolean visible = true;
    /** 0 无标记，1 休，2 班 */
    private int holidayFlag;

    public CalendarDay(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Builds a fresh Calendar in the default time zone on every call, so the result follows the
     * device zone rather than any city offset.
     */
    public int getDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getHolidayFlag() {
        return holidayFlag;
    }

    public void setHolidayFlag(int holidayFlag) {
        this.holidayFlag = holidayFlag;
    }
}
