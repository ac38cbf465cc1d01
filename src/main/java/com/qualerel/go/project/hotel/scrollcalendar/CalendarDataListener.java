/*
 * Single callback fired once holiday data has loaded, so the page can redraw its calendar.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

/**
 * 日历数据（节假日）加载完成的回调
 */
public interface CalendarDataListener {

    void onHolidaysLoaded();
}
