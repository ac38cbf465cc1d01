package com.qualerel.go.module.calendar.view;

import java.util.Date;

/**
 * 日历中的一个月：月份、年份、当月第一天与显示的标题
 */
public class CalendarMonth {
  private final int month;
  private final int year;
  private final Date date;
  private final String title;

  public CalendarMonth(int month, int year, Date date, String title) {
    this.month = month;
    this.year = year;
    this.date = date;
    this.title = title;
  }

  public int getMonth() {
    return month;
  }

  public int getYear() {
    return year;
  }

  public Date getDate() {
    return date;
  }

  public String getTitle() {
    return title;
  }
}
