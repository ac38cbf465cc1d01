package com.qualerel.go.module.webapp.activity.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CalendarView;

import com.qualerel.go.component.activity.BaseActivity;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.entity.datetime.params.PickCommonCalendarParamsObject;
import com.qualerel.utils.date.DateConverter;

import java.util.Calendar;
import java.util.Date;

/**
 * H5 日历选择（pick_common_calendar）：在 startDate ~ endDate 间选一天，结果 "selectedDate"（Calendar）回传
 */
public class WebappCalendarActivity extends BaseActivity {

    public static void start(Activity activity, H5CallTObject<PickCommonCalendarParamsObject> callObject, int requestCode) {
        Intent intent = new Intent(activity, WebappCalendarActivity.class);
        intent.putExtra("params", callObject.param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PickCommonCalendarParamsObject params = (PickCommonCalendarParamsObject) getIntent().getSerializableExtra("params");
        CalendarView calendarView = new CalendarView(this);
        setContentView(calendarView);
        if (params != null) {
            if (!TextUtils.isEmpty(params.title)) {
                setTitle(params.title);
            }
            Date start = parse(params.startDate);
            Date end = parse(params.endDate);
            Date selected = parse(params.selectedDate);
            if (start != null) {
                calendarView.setMinDate(start.getTime());
            }
            if (end != null) {
                calendarView.setMaxDate(end.getTime());
            }
            if (selected != null) {
                calendarView.setDate(selected.getTime());
            }
        }
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(year, month, dayOfMonth);
                Intent data = new Intent();
                data.putExtra("selectedDate", calendar);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private static Date parse(String text) {
        return TextUtils.isEmpty(text) ? null : DateConverter.parse(text);
    }
}
