/*
 * Shows a single-day picker between a start date and an end date taken from the page's json
 * parameters, and labels each day with its price when the page supplied a price list. The
 * parameters travel as a json string and are read back in onCreate. readPrices then indexes the
 * price items by date, and both renderCell and resultOf look days up in that index by formatted
 * date. Without an endDate the range runs twelve months less one day from the start. The month
 * count passed to initCalendar covers every month the range touches.
 */
package com.qualerel.go.module.webapp.activity.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.qualerel.go.module.calendar.DateRangeCalendarActivity;
import com.qualerel.go.module.calendar.view.CalendarCellView;
import com.qualerel.go.module.calendar.view.CalendarPickerView;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;
import com.qualerel.go.module.webapp.core.entity.base.H5CallTObject;
import com.qualerel.go.module.webapp.core.utils.WebappJson;
import com.qualerel.go.module.webapp.entity.datetime.params.PickCommonCalendarParamsObject;
import com.qualerel.utils.date.CalendarUtils;
import com.qualerel.utils.date.DateConverter;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * H5 日历选择（pick_common_calendar）：在 startDate ~ endDate（缺省一年）间选一天，日期下显示 priceConf 的价格；
 * 结果 "selectedDate"（Calendar）和该天的价格项 "priceInfo"（json）回传
 */
public class WebappCalendarActivity extends DateRangeCalendarActivity {

    private static final int DEFAULT_MONTH_COUNT = 12;

    /** 日期（yyyy-MM-dd）→ priceList 中该天的价格项 */
    private final Map<String, Object> priceItems = new HashMap<>();

    private String dateKey = "date";
    private String priceKey = "price";

    public static void start(Activity activity, H5CallTObject<PickCommonCalendarParamsObject> callObject, int requestCode) {
        Intent intent = new Intent(activity, WebappCalendarActivity.class);
        // 页面参数里的 HashMap（priceConf.match）装的是 JsonElement，不能序列化：以 json 传递
        intent.putExtra("params", WebappJson.getInstance().toJson(callObject.param));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("params");
        // Missing json, or json that parses to null, falls back to an empty parameter object, so
        // all the defaults below apply.
        PickCommonCalendarParamsObject params = TextUtils.isEmpty(json) ? null
                : (PickCommonCalendarParamsObject) WebappJson.getInstance().fromJson(json, PickCommonCalendarParamsObject.class);
        if (params == null) {
            params = new PickCommonCalendarParamsObject();
        }
        CalendarPickerView calendar = new CalendarPickerView(this, null);
        setContentView(calendar);
        // Turns on day selection in the base activity.
        selectable = true;
        if (!TextUtils.isEmpty(params.title)) {
            setTitle(params.title);
        }
        // Prices are indexed before initCalendar is called.
        readPrices(params);

        // Works on a copy, so the current calendar instance is not moved; a missing or unparseable
        // startDate leaves the start at today.
        Calendar first = (Calendar) getCurrentCalendar().clone();
        Date start = parse(params.startDate);
        if (start != null) {
            first.setTime(start);
        }
        // Clears the time of day, so firstDate stands for a whole day.
        clearTime(first);
        firstDate = first.getTime();
        Calendar last = (Calendar) first.clone();
        Date end = parse(params.endDate);
        if (end != null) {
            last.setTime(end);
        } else {
            // Twelve months on, then back one day: a start on the 15th ends on the 14th, twelve
            // months later.
            last.add(Calendar.MONTH, DEFAULT_MONTH_COUNT);
            last.add(Calendar.DAY_OF_MONTH, -1);
        }
        lastDate = last.getTime();
        // Counts calendar months inclusively. With the first date in November and the last in
        // February of the next year, the count is 1*12 + 1 - 10 + 1 = 4. An end before the start
        // can make the count zero or negative, so it is raised to at least 1.
        int monthCount = (last.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12
                + last.get(Calendar.MONTH) - first.get(Calendar.MONTH) + 1;
        initCalendar(calendar, Math.max(monthCount, 1), params.selectedDate);
    }

    /** 该天的价格项以 "priceInfo"（json）回传 */
    @Override
    protected Intent resultOf(Date date) {
        Intent data = new Intent();
        // The key is CalendarUtils.formatDate of the chosen day, so a match needs the page's date
        // values in that same form. A day without an item gives an Intent with no priceInfo.
        Object item = priceItems.get(CalendarUtils.formatDate(date));
        if (item != null) {
            data.putExtra("priceInfo", WebappJson.getInstance().toJson(item));
        }
        return data;
    }

    /** match 给出价格项里日期、价格的字段名 */
    private void readPrices(PickCommonCalendarParamsObject params) {
        // There is nothing to index without priceConf or priceList, and the default field names
        // stay in use.
        if (params.priceConf == null || params.priceConf.priceList == null) {
            return;
        }
        if (params.priceConf.match != null) {
            // match can rename the fields. For example, {"date":"day"} makes items keyed by their
            // "day" value.
            dateKey = matchKey("date", dateKey, params.priceConf.match);
            priceKey = matchKey("price", priceKey, params.priceConf.match);
        }
        // Only Map items with a non-null date field are indexed, and a later item with the same
        // date replaces an earlier one.
        for (Object item : params.priceConf.priceList) {
            if (item instanceof Map) {
                Object date = ((Map) item).get(dateKey);
                if (date != null) {
                    priceItems.put(String.valueOf(date), item);
                }
            }
        }
    }

    /** WebappJson 把 HashMap 的值留作 JsonElement（虽然声明为 String） */
    private static String matchKey(String name, String defaultKey, Map match) {
        // Returns defaultKey when match has no entry for name, or has an entry that is neither a
        // JsonElement nor a String.
        Object value = match.get(name);
        if (value instanceof JsonElement) {
            return ((JsonElement) value).getAsString();
        }
        return value instanceof String ? (String) value : defaultKey;
    }

    @Override
    public void renderCell(CalendarCellView cellView, MonthCellDescriptor cell) {
        // The cell text starts as the day value, and a price is appended only when that day's item
        // has a price field.
        String text = String.valueOf(cell.getValue());
        Object item = priceItems.get(CalendarUtils.formatDate(cell.getDate()));
        Object price = item instanceof Map ? ((Map) item).get(priceKey) : null;
        if (price != null) {
            // Numbers get at most two decimals with trailing zeros dropped, so 128.0 shows as 128
            // and 99.50 as 99.5. Other values are shown as String.valueOf gives them.
            text = appendPrice(text, price instanceof Number ? new DecimalFormat("0.##").format(price) : String.valueOf(price));
        }
        // The third argument is true only for days of the displayed month that fall inside the
        // range.
        bindCell(text, cell, cell.isCurrentMonth() && isInRange(cell.getDate()), cellView);
    }

    private static Date parse(String text) {
        // Empty text gives null, which onCreate treats as no bound given.
        return TextUtils.isEmpty(text) ? null : DateConverter.parse(text);
    }
}
