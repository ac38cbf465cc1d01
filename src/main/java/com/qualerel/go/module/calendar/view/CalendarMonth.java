package com.qualerel.go.module.calendar.view;

import java.util.Date;

/**
 * 日历中的一个月：当月第一天与显示的标题
 */
public class CalendarMonth {
  private final Date date;
  private final String title;

  public CalendarMonth(Date date, String title) {
    this.date = date;
    this.title = title;
  }

  public Date getDate() {
    return date;
  }

  public String getTitle() {
    return title;
  }
}
