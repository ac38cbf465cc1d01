/*
 * Shows one month as a title above a grid of week rows, filled from a list of weeks of
 * MonthCellDescriptor. create inflates the view from the month layout and stores the click
 * listener; onFinishInflate then looks up the title and grid that bind needs. bind sets the title,
 * gives the click listener to each row and hides rows that have no data. It hands each cell view
 * and its descriptor to an optional CalendarCellRenderer, which decides how the cell looks.
 */
package com.qualerel.go.module.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.module.calendar.CalendarCellRenderer;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

public class MonthView extends LinearLayout {
  /**
   * Static, so each new MonthView overwrites the one value shared by all instances.
   */
  private static float titleHeight;

  private TextView titleText;
  private CalendarGridView gridView;
  private CellClickListener cellClickListener;
  private CalendarCellRenderer cellLookListener;
  private View titleLayout = null;
  protected boolean compact = false;

  public MonthView(Context context, AttributeSet attrs) {
    super(context, attrs);
    titleHeight = getResources().getDimension(R.dimen.calendar_title_height);
  }

  public static MonthView create(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayNameFormat,
      CellClickListener listener, Calendar cal, int totalCells,
      int todayDayOfWeek) {
    // attachToRoot is false, so the caller must add the returned view to a parent.
    final MonthView view = (MonthView) inflater.inflate(R.layout.calendar_month, parent, false);

    final int originalDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
    final int firstDayOfWeek = cal.getFirstDayOfWeek();
    for (int offset = 0; offset < 7; offset++) {
      cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + offset);
    }
    // Puts the calendar back on its original weekday, so the caller's Calendar ends on the same
    // day of week after the loop.
    cal.set(Calendar.DAY_OF_WEEK, originalDayOfWeek);
    view.cellClickListener = listener;
    return view;
  }

  public void bind(CalendarMonth month, List<List<MonthCellDescriptor>> cells) {
    titleText.setText(month.getTitle());
    final int numRows = cells.size();
    // The grid is read as exactly six CalendarRowView children; for a month spanning five weeks,
    // rows 0 to 4 are shown and row 5 is set to GONE.
    for (int i = 0; i < 6; i++) {
      CalendarRowView weekRow = (CalendarRowView) gridView.getChildAt(i);
      // Once a row is expanded it stays expanded, even if a later bind uses a renderer that is not
      // selectable.
      if(cellLookListener != null && cellLookListener.isSelectable()){
        weekRow.expand();  //如果是展开状态，那么就扩大日历高度
      }
      weekRow.setListener(cellClickListener);
      if (i < numRows) {
        weekRow.setVisibility(VISIBLE);
        List<MonthCellDescriptor> week = cells.get(i);
        for (int c = 0; c < week.size(); c++) {
          final MonthCellDescriptor cell = week.get(c);
          // Cells are matched to the row's children by index, so a week list may hold no more
          // entries than the row has cell views.
          final CalendarCellView cellView = (CalendarCellView) weekRow.getChildAt(c);
          // edge 标记最前面和最后的日期
          cell.edge = c == 0 || c == week.size() - 1;
          if(cellLookListener != null){
            cellLookListener.renderCell(cellView,cell);  //通过自定义详情个性日历状态
          }
        }
      } else {
        weekRow.setVisibility(GONE);
      }
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    titleLayout = findViewById(R.id.rl_calendar_title_layout);
    titleText = (TextView) findViewById(R.id.title);
    gridView = (CalendarGridView) findViewById(R.id.calendar_grid);
  }

  public void setCellLookListener(CalendarCellRenderer cellLookListener) {
    this.cellLookListener = cellLookListener;
  }

  /**
   * Needs onFinishInflate to have run first so that the title layout has been found.
   */
  public void setTitleVisibility(int visibility){
    titleLayout.setVisibility(visibility);
  }

  public interface CellClickListener {
    void onCellClick(MonthCellDescriptor cell);
  }
}
