/*
 * Holds the state of one day cell in a month grid. The date, current-month, selectable, today and
 * value facts are fixed at construction, while display fields are filled in later by
 * MonthView.bind and renderers. Selection and position change through setters; edge, label, badge,
 * subtitle, marked and highlighted are public and written directly.
 */
package com.qualerel.go.module.calendar.view;

import java.util.Date;

public class MonthCellDescriptor {
  private final Date date;
  private final boolean currentMonth;
  private final boolean selectable;
  private boolean selected;
  private final boolean today;
  private final int value;
  public boolean highlighted;
  /**
   * Stays -1 until setPosition is called.
   */
  private int position = -1;
  public boolean edge;
  public String label;
  /**
   * Starts as "0", and subtitle starts empty, so readers get a non-null string before any renderer
   * sets them.
   */
  public String badge = "0";
  public String subtitle = "";
  public boolean marked = false;
  /**
   * 节假日类型：1 休，2 班，其他无标记
   */
  private int holidayType;

  public MonthCellDescriptor(Date date, boolean currentMonth, boolean selectable, boolean selected, boolean today, int value) {
    this.date = date;
    this.currentMonth = currentMonth;
    this.selectable = selectable;
    this.selected = selected;
    this.today = today;
    this.value = value;
  }

  public Date getDate() {
    return date;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public boolean isCurrentMonth() {
    return currentMonth;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isToday() {
    return today;
  }

  public int getValue() {
    return value;
  }

  public int getPosition() {
    return position;
  }

  public int getHolidayType() {
    return holidayType;
  }

  public void setHolidayType(int holidayType) {
    this.holidayType = holidayType;
  }

  /**
   * Lists only the constructor facts, including selection; position, holiday type and the public
   * display fields are left out.
   */
  @Override public String toString() {
    return "MonthCellDescriptor{"
        + "date="
        + date
        + ", value="
        + value
        + ", isCurrentMonth="
        + currentMonth
        + ", isSelected="
        + selected
        + ", isToday="
        + today
        + ", isSelectable="
        + selectable
        + '}';
  }
}
