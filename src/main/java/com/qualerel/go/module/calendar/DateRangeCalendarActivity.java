package com.qualerel.go.module.calendar;

import android.content.Intent;
import android.text.TextUtils;

import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.module.calendar.view.CalendarPickerView;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;
import com.qualerel.go.module.calendar.view.MonthView;
import com.qualerel.utils.date.CalendarUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * firstDate 到 lastDate（含）可选的日历：点选范围内的本月日期后以 Calendar selectedDate 返回
 */
public abstract class DateRangeCalendarActivity extends BaseCalendarActivity {

    protected Date firstDate;
    protected Date lastDate;
    private CalendarPickerView picker;

    /**
     * 定好 firstDate、lastDate 后调用：从 firstDate 起显示 monthCount 个月，selected（yyyy-MM-dd）为已选日期，再加载节假日
     */
    protected void initCalendar(CalendarPickerView calendar, int monthCount, String selected) {
        picker = calendar;
        calendar.setCellRenderer(this);
        calendar.setOnCellClickListener(new MonthView.CellClickListener() {
            @Override
            public void onCellClick(MonthCellDescriptor cell) {
                if (cell.isCurrentMonth() && isInRange(cell.getDate())) {
                    Calendar result = Calendar.getInstance();
                    result.setTime(cell.getDate());
                    adjustCalendar(result);
                    setResult(RESULT_OK, resultOf(cell.getDate()).putExtra("selectedDate", result));
                    finish();
                }
            }
        });
        calendar.init(firstDate, monthCount, TextUtils.isEmpty(selected) ? null : DateUtils.parseDate(selected));
        loadHolidays();
    }

    /** 选中日期时除 selectedDate 外回传的内容 */
    protected Intent resultOf(Date date) {
        return new Intent();
    }

    protected boolean isInRange(Date date) {
        int day = CalendarUtils.getDayKey(date);
        return day >= CalendarUtils.getDayKey(firstDate) && day <= CalendarUtils.getDayKey(lastDate);
    }

    @Override
    public void adjustCalendar(Calendar calendar) {
        clearTime(calendar);
    }

    @Override
    public void onHolidaysLoaded() {
        picker.invalidateViews();
    }
}
