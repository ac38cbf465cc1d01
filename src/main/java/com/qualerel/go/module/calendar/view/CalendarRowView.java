/*
 * Lays out one calendar week as a horizontal row of equal-width cells and passes cell taps to a
 * MonthView.CellClickListener. onMeasure sets cellWidth to one seventh of the offered width, and
 * onLayout reuses that value to place the children side by side, so a measure pass must come
 * before layout. Every child added becomes clickable through the row, and onClick hands the
 * child's tag to the listener. expand() and setIsHeaderRow() change the cell height chosen in the
 * next full measure.
 */
package com.qualerel.go.module.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CalendarRowView extends ViewGroup implements View.OnClickListener {
  private boolean headerRow;
  /**
   * When true, data cells are measured 1.2 times as tall as they are wide; nothing in this class
   * sets it back to false.
   */
  private boolean expanded = false;
  private MonthView.CellClickListener listener;
  private int cellWidth;
  /**
   * The last width and height specs that were measured; both start at 0.
   */
  private int cachedWidthSpec;
  private int cachedHeightSpec;

  public CalendarRowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void expand() {
    expanded = true;
  }

  /**
   * ViewGroup's addView overloads all lead to this one, so every child, including those inflated
   * from XML, gets the row as its click listener.
   */
  @Override public void addView(View child, int index, ViewGroup.LayoutParams params) {
    child.setOnClickListener(this);
    super.addView(child, index, params);
  }

  @Override public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    if (listener != null) {
      // The child's tag must hold a MonthCellDescriptor or the cast throws; a null tag reaches the
      // listener as null.
      @SuppressWarnings("unchecked") MonthCellDescriptor cell = (MonthCellDescriptor) v.getTag();
      listener.onCellClick(cell);
    }
    NBSEventTraceEngine.onClickEventExit();
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    System.currentTimeMillis();
    int height = b - t;
    int count = getChildCount();
    int l_temp, r_temp;

    for (int idx = 0; idx < count; ++idx) {
      final View child = getChildAt(idx);

      // Children sit at multiples of cellWidth from the left edge and take the row's full height;
      // with cellWidth 100, the third child spans 200 to 300.
      l_temp = cellWidth * idx;
      r_temp = cellWidth * (idx + 1);

      child.layout(l_temp, 0, r_temp, height);
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The incoming specs are cached so an unchanged request keeps the last measured size
    if (cachedWidthSpec == widthMeasureSpec && cachedHeightSpec == heightMeasureSpec) {
      setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    } else {
      int width = MeasureSpec.getSize(widthMeasureSpec) ;
      // Integer division: a 703 px row gives cellWidth 100 and leaves 3 px on the right.
      cellWidth = width / 7;
      int cellWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
      // With cellWidth 100, expanded cells get an exact height of 120 and other cells an exact
      // height of 100.
      int cellHeightSpec = MeasureSpec.makeMeasureSpec((int) (expanded ? cellWidth * 1.2f : cellWidth), MeasureSpec.EXACTLY);
      if (headerRow) {
        // Header cells may be at most one cell width tall, so the row's height follows its tallest
        // header label.
        cellHeightSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);
      }
      int height = 0;
      int count = getChildCount();
      for (int idx = 0; idx < count; ++idx) {
        View child = getChildAt(idx);
        child.measure(cellWidthSpec, cellHeightSpec);
        if (child.getMeasuredHeight() > height) {
          height = child.getMeasuredHeight();
        }
      }
      // The measured size adds padding around the spec width and around the tallest child's
      // height.
      setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
      cachedWidthSpec = widthMeasureSpec;
      cachedHeightSpec = heightMeasureSpec;
    }
  }

  public void setIsHeaderRow(boolean isHeaderRow) {
    headerRow = isHeaderRow;
  }

  public void setListener(MonthView.CellClickListener listener) {
    this.listener = listener;
  }
}
