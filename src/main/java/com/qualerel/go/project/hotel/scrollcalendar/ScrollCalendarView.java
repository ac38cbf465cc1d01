/*
 * Shows a vertically scrolling run of month grids, one list row per month, built on demand from
 * firstMonth and monthCount. setup must come first, because until it runs the adapter reports no
 * months. Each month view is rebuilt from scratch with the current check-in/check-out dates, so
 * setSelection and refresh take effect simply by notifying the adapter. Every cell gets a fresh
 * CalendarDay whose flags are filled here before the callback labels and styles it.
 */
package com.qualerel.go.project.hotel.scrollcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.go.module.calendar.view.CalendarRowView;
import com.qualerel.utils.date.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 按月纵向滚动的日历：每月一个 CalendarGridView（首行为星期表头），单元格为 CalendarCellView，
 * 文字和样式交给 CalendarCallback.bindCell，点击交给 CalendarCallback.onDayClick。
 */
public class ScrollCalendarView extends ListView {

    /**
     * Order matches Calendar.DAY_OF_WEEK starting from SUNDAY, which the grid's first column
     * relies on.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    private CalendarCallback callback;
    private Calendar firstMonth;
    private int monthCount;
    private Date checkIn;
    private Date checkOut;
    private final MonthAdapter adapter = new MonthAdapter();

    public ScrollCalendarView(Context context) {
        super(context);
    }

    public ScrollCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param firstMonth 第一个月（任一天）
     * @param monthCount 显示的月数
     */
    public void setup(CalendarCallback callback, Calendar firstMonth, int monthCount) {
        this.callback = callback;
        // Cloned so later changes to the caller's Calendar never shift the first month.
        this.firstMonth = (Calendar) firstMonth.clone();
        this.firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        // 单元格日期取当天零点
        this.firstMonth.set(Calendar.HOUR_OF_DAY, 0);
        this.firstMonth.set(Calendar.MINUTE, 0);
        this.firstMonth.set(Calendar.SECOND, 0);
        this.firstMonth.set(Calendar.MILLISECOND, 0);
        this.monthCount = monthCount;
        setAdapter(adapter);
    }

    /** 入住、离店日期（离店可为空） */
    public void setSelection(Date checkIn, Date checkOut) {
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        refresh();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private boolean sameDay(Date a, Date b) {
        // Null on either side means no match, so a missing check-out never marks a cell.
        return a != null && b != null && CalendarUtils.getDayKey(a) == CalendarUtils.getDayKey(b);
    }

    private View createMonthView(int position) {
        Context context = getContext();
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);

        LinearLayout monthLayout = new LinearLayout(context);
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 16, 0, 16);
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        monthLayout.addView(title);

        CalendarGridView grid = new CalendarGridView(context, null);
        grid.setOrientation(LinearLayout.VERTICAL);
        CalendarRowView header = new CalendarRowView(context, null);
        for (String name : WEEK_NAMES) {
            TextView weekText = new TextView(context);
            weekText.setGravity(Gravity.CENTER);
            weekText.setText(name);
            header.addView(weekText);
        }
        grid.addView(header);

        Calendar cursor = (Calendar) month.clone();
        // Steps back to the Sunday that starts the week of the 1st. For a month whose 1st is a
        // Wednesday, DAY_OF_WEEK is 4, so the cursor moves back 3 days into the previous month.
        cursor.add(Calendar.DATE, -(cursor.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        // Uses the device clock for the today marker, independent of the app calendar used by the
        // page.
        Date today = Calendar.getInstance().getTime();
        // Adds whole weeks while the cursor is in this month or still before it. The loop stops at
        // the first row that would start in the next month, so the last row is padded with
        // next-month days.
        while (cursor.get(Calendar.MONTH) == month.get(Calendar.MONTH) || cursor.before(month)) {
            CalendarRowView row = new CalendarRowView(context, null);
            for (int i = 0; i < 7; i++) {
                final CalendarDay day = new CalendarDay(cursor.getTime());
                boolean currentMonth = cursor.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                // Days outside the month stay in the grid as hidden padding and cannot be clicked.
                day.setVisible(currentMonth);
                day.today = sameDay(day.getDate(), today);
                day.checkIn = sameDay(day.getDate(), checkIn);
                day.checkOut = sameDay(day.getDate(), checkOut);
                day.setSelected(day.checkIn || day.checkOut);

                final CalendarCellView cell = new CalendarCellView(context);
                cell.setGravity(Gravity.CENTER);
                row.addView(cell);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored when the page disables the calendar or the day is
                        // padding.
                        if (callback.isCalendarEnabled() && day.isVisible()) {
                            callback.onDayClick(day);
                        }
                    }
                });
                // bindCell 之后才决定单元格能否点击（早于最小日期的不可点）
                callback.bindCell(callback.getCellLabel(day), day, currentMonth, cell);
                cursor.add(Calendar.DATE, 1);
            }
            grid.addView(row);
        }
        monthLayout.addView(grid);
        return monthLayout;
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero until setup has supplied a callback, so the list stays empty before that.
            return callback == null ? 0 : monthCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused; each call builds a new month view, which is why refresh
            // shows the latest selection and holiday flags.
            return createMonthView(position);
        }
    }
}
