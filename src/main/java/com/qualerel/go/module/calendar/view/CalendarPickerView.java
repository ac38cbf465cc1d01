/*
 * Shows a vertically scrolling list of months, one MonthView per row. init builds, for each month
 * from the month of startDate on, a grid of week rows of MonthCellDescriptor cells and keeps it in
 * a list parallel to the month list. MonthAdapter then gives month i and grid i to the row at
 * position i. The click listener reaches a MonthView only when the view is created, while the
 * renderer is passed on every bind.
 */
package com.qualerel.go.module.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.qualerel.go.module.calendar.CalendarCellRenderer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历控件：按月纵向排列的 MonthView 列表。每个日期的显示交给 CalendarCellRenderer，点击交给
 * MonthView.CellClickListener。
 */
public class CalendarPickerView extends ListView {
  /**
   * Parallel to cells: index i in both lists is the same month, and getView relies on that.
   */
  private final List<CalendarMonth> months = new ArrayList<>();
  private final List<List<List<MonthCellDescriptor>>> cells = new ArrayList<>();
  private final MonthAdapter adapter = new MonthAdapter();
  private final DateFormat monthNameFormat = new SimpleDateFormat("yyyy年M月", Locale.CHINA);
  private final DateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.CHINA);
  private MonthView.CellClickListener cellClickListener;
  private CalendarCellRenderer cellRenderer;

  public CalendarPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Both calls together remove the separator line between months and the space it takes.
    setDivider(null);
    setDividerHeight(0);
  }

  /**
   * 从 startDate 所在的月起显示 monthCount 个月，与 selectedDate 同一天的日期为选中状态（可为 null）
   */
  public void init(Date startDate, int monthCount, Date selectedDate) {
    // Clearing first makes a second init replace the whole range instead of appending to it.
    months.clear();
    cells.clear();
    Calendar today = Calendar.getInstance();
    Calendar monthCal = Calendar.getInstance();
    monthCal.setTime(startDate);
    // Each CalendarMonth gets the 1st of its month as its date, and stepping by MONTH from the 1st
    // lands on the 1st of every following month.
    monthCal.set(Calendar.DAY_OF_MONTH, 1);
    for (int i = 0; i < monthCount; i++) {
      months.add(new CalendarMonth(monthCal.getTime(), monthNameFormat.format(monthCal.getTime())));
      cells.add(buildMonthCells(monthCal, today, selectedDate));
      monthCal.add(Calendar.MONTH, 1);
    }
    // The adapter is set only after both lists are filled. A monthCount of zero or less leaves the
    // list empty.
    setAdapter(adapter);
  }

  public void setCellRenderer(CalendarCellRenderer cellRenderer) {
    this.cellRenderer = cellRenderer;
  }

  public void setOnCellClickListener(MonthView.CellClickListener cellClickListener) {
    this.cellClickListener = cellClickListener;
  }

  /** 一个月按周分行，首行从该周第一天开始，最多六行 */
  private List<List<MonthCellDescriptor>> buildMonthCells(Calendar month, Calendar today, Date selectedDate) {
    Calendar cal = (Calendar) month.clone();
    cal.set(Calendar.DAY_OF_MONTH, 1);
    // Days from the week's first day back to the 1st: a month starting on Wednesday (4) with
    // Sunday first (1) gives (4 - 1 + 7) % 7 = 3. The +7 keeps it non-negative: a Sunday 1st with
    // Monday first gives (1 - 2 + 7) % 7 = 6.
    int offset = (cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7;
    cal.add(Calendar.DATE, -offset);
    int currentMonth = month.get(Calendar.MONTH);
    List<List<MonthCellDescriptor>> weeks = new ArrayList<>();
    // The first row often starts in the previous month, hence the isEmpty test. Later rows are
    // added only while the next row starts in this month: a 28-day month with offset 0 stops after
    // 4 rows, and one with 31 days and offset 6 spans 37 days, so 6 rows.
    while (weeks.size() < 6 && (weeks.isEmpty() || cal.get(Calendar.MONTH) == currentMonth)) {
      List<MonthCellDescriptor> week = new ArrayList<>();
      for (int c = 0; c < 7; c++) {
        Date date = cal.getTime();
        boolean isCurrentMonth = cal.get(Calendar.MONTH) == currentMonth;
        week.add(new MonthCellDescriptor(date, isCurrentMonth, isCurrentMonth,
            isSameDay(cal, selectedDate), isSameDay(cal, today.getTime()), cal.get(Calendar.DAY_OF_MONTH)));
        cal.add(Calendar.DATE, 1);
      }
      weeks.add(week);
    }
    return weeks;
  }

  /**
   * Compares year and day of year in the default calendar. A null date, such as no selectedDate,
   * never matches.
   */
  private static boolean isSameDay(Calendar cal, Date date) {
    if (date == null) {
      return false;
    }
    Calendar other = Calendar.getInstance();
    other.setTime(date);
    return cal.get(Calendar.YEAR) == other.get(Calendar.YEAR)
        && cal.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
  }

  private class MonthAdapter extends BaseAdapter {

    @Override public int getCount() {
      return months.size();
    }

    @Override public Object getItem(int position) {
      return months.get(position);
    }

    @Override public long getItemId(int position) {
      return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
      // A recycled row is only rebound, so it keeps the click listener it was created with.
      MonthView monthView = (MonthView) convertView;
      if (monthView == null) {
        monthView = MonthView.create(parent, LayoutInflater.from(getContext()), weekdayNameFormat,
            cellClickListener, Calendar.getInstance(), 42, 0);
      }
      monthView.setCellLookListener(cellRenderer);
      monthView.bind(months.get(position), cells.get(position));
      return monthView;
    }
  }
}
