/*
 * DatePickerDialog preset from the year, month and day of a Calendar.
 */
package com.qualerel.widget.dialog.picker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * 日期选择对话框，初始日期取自给定的 Calendar；getDatePicker() 可设置上下限
 */
public class DatePickerHelper extends DatePickerDialog {

    public DatePickerHelper(Context context, OnDateSetListener listener, Calendar calendar) {
        // Calendar.MONTH is zero-based, as the dialog expects, so it passes unchanged; the time of
        // day is ignored.
        super(context, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
