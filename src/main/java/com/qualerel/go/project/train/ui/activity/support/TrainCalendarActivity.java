/*
 * Shows a calendar running from today through the last presale day and marks holidays on its
 * cells. onCreate works out the selectable range, sets firstDate and lastDate, then passes the
 * month count and the incoming selected date to initCalendar. renderCell applies holiday types and
 * enables only days of the drawn month that fall in range.
 */
package com.qualerel.go.project.train.ui.activity.support;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.module.calendar.DateRangeCalendarActivity;
import com.qualerel.go.module.calendar.entity.obj.HolidayCalendarObject;
import com.qualerel.go.module.calendar.view.CalendarCellView;
import com.qualerel.go.module.calendar.view.CalendarPickerView;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;
import com.qualerel.go.project.train.utils.UserPrefs;
import com.qualerel.utils.date.CalendarUtils;

import java.util.Calendar;

/**
 * 火车票日历：今天起预售期内的日期可选，带节假日标记
 * extras: selectedDate(yyyy-MM-dd), preSalePeriod(预售天数)；返回 Calendar selectedDate
 */
public class TrainCalendarActivity extends DateRangeCalendarActivity {

    CalendarPickerView calendar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.train_calendar_activity);
        ButterKnife.bind(this);
        selectable = true;

        Intent intent = getIntent();
        int preSalePeriod = UserPrefs.getPreSaleDays();
        String preSale = intent.getStringExtra("preSalePeriod");
        // A missing or non-numeric extra keeps the stored default. For example, "30" gives 30,
        // while "30d" keeps the UserPrefs value.
        if (!TextUtils.isEmpty(preSale) && TextUtils.isDigitsOnly(preSale)) {
            preSalePeriod = Integer.parseInt(preSale);
        }
        // The calendar is cloned so that clearing its time fields leaves the base class's calendar
        // unchanged.
        Calendar today = (Calendar) getCurrentCalendar().clone();
        clearTime(today);
        firstDate = today.getTime();
        Calendar last = (Calendar) today.clone();
        // 今天算第一天
        last.add(Calendar.DAY_OF_MONTH, preSalePeriod - 1);
        lastDate = last.getTime();

        // Counts the months the range touches, inclusive. For example, today in November and the
        // last day in January of the next year gives 1*12 + 0 - 10 + 1 = 3.
        int monthCount = (last.get(Calendar.YEAR) - today.get(Calendar.YEAR)) * 12
                + last.get(Calendar.MONTH) - today.get(Calendar.MONTH) + 1;
        initCalendar(calendar, monthCount, intent.getStringExtra("selectedDate"));
    }

    @Override
    public void renderCell(CalendarCellView cellView, MonthCellDescriptor cell) {
        HolidayCalendarObject holiday = holidayMap.get(CalendarUtils.getDayKey(cell.getDate()));
        // Only a numeric holiday type is applied to the cell.
        if (holiday != null && TextUtils.isDigitsOnly(holiday.holidayType) && !TextUtils.isEmpty(holiday.holidayType)) {
            cell.setHolidayType(Integer.parseInt(holiday.holidayType));
        }
        // A day is enabled only if it belongs to the month being drawn and isInRange accepts it.
        boolean inRange = isInRange(cell.getDate());
        bindCell(String.valueOf(cell.getValue()), cell, cell.isCurrentMonth() && inRange, cellView);
    }
}
