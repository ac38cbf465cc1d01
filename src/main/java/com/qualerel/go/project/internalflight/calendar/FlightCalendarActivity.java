/*
 * Shows a calendar of selectable flight dates spanning twelve months from the startDate extra, or
 * from getCurrentCalendar's day when that extra is empty or unparseable, and adds each day's
 * lowest fare to its cell text. onCreate fixes firstDate and lastDate, hands the calendar to the
 * base class, then starts the fare request. The reply fills the prices map and redraws the grid,
 * and renderCell reads that map for every cell, so cells drawn before the reply arrives show no
 * fare.
 */
package com.qualerel.go.project.internalflight.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.qualerel.go.R;
import com.qualerel.go.helper.DateUtils;
import com.qualerel.go.module.calendar.DateRangeCalendarActivity;
import com.qualerel.go.module.calendar.view.CalendarCellView;
import com.qualerel.go.module.calendar.view.CalendarPickerView;
import com.qualerel.go.module.calendar.view.MonthCellDescriptor;
import com.qualerel.go.project.internalflight.FlightParameter;
import com.qualerel.go.project.internalflight.entity.reqbody.GetFlightCalendarPriceReqBody;
import com.qualerel.go.project.internalflight.entity.resbody.GetFlightCalendarPriceResBody;
import com.qualerel.netframe.RequestCallback;
import com.qualerel.netframe.RequestFactory;
import com.qualerel.netframe.ServiceRequest;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.utils.date.CalendarUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 机票日历（FlightBridge.CALENDAR）：startDate 起一年内可选，日期下显示 FlightFZLowestPrice 的低价；
 * extras originAirportCode, arriveAirportCode, startDate, selectedDate（yyyy-MM-dd），返回 Calendar selectedDate。
 */
public class FlightCalendarActivity extends DateRangeCalendarActivity {

    /**
     * Sets the length of the selectable span and the monthCount sent with the fare request.
     */
    private static final int MONTH_COUNT = 12;

    CalendarPickerView calendar;

    private final Map<String, String> prices = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_calendar_activity);
        ButterKnife.bind(this);
        selectable = true;

        Intent intent = getIntent();
        // Cloned so that moving the start day doesn't change the calendar returned by
        // getCurrentCalendar.
        Calendar start = (Calendar) getCurrentCalendar().clone();
        String startDate = intent.getStringExtra("startDate");
        Date parsedStart = TextUtils.isEmpty(startDate) ? null : DateUtils.parseDate(startDate);
        if (parsedStart != null) {
            start.setTime(parsedStart);
        }
        clearTime(start);
        firstDate = start.getTime();
        Calendar last = (Calendar) start.clone();
        // The last selectable day is one day short of twelve months on; e.g. a start on the 15th
        // of a month ends on the 14th of that month a year later.
        last.add(Calendar.MONTH, MONTH_COUNT);
        last.add(Calendar.DAY_OF_MONTH, -1);
        lastDate = last.getTime();

        // One month more than the span, since a start after the 1st spreads twelve months over
        // thirteen calendar pages.
        initCalendar(calendar, MONTH_COUNT + 1, intent.getStringExtra("selectedDate"));
        requestPrices(intent.getStringExtra("originAirportCode"), intent.getStringExtra("arriveAirportCode"));
    }

    private void requestPrices(String originAirportCode, String arriveAirportCode) {
        GetFlightCalendarPriceReqBody reqBody = new GetFlightCalendarPriceReqBody();
        reqBody.originAirportCode = originAirportCode;
        reqBody.arriveAirportCode = arriveAirportCode;
        reqBody.startDate = CalendarUtils.formatDate(firstDate);
        reqBody.monthCount = String.valueOf(MONTH_COUNT);
        sendRequest(RequestFactory.create(new ServiceRequest(FlightParameter.FLIGHT_FZ_LOWEST_PRICE), reqBody,
                GetFlightCalendarPriceResBody.class), new RequestCallback() {
            @Override
            public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
                GetFlightCalendarPriceResBody resBody = (GetFlightCalendarPriceResBody) response.getPreParseResponseBody();
                if (resBody == null) {
                    return;
                }
                for (GetFlightCalendarPriceResBody.ResponseDataBean bean : resBody.lowestPriceList) {
                    // A later entry with the same queryDate overwrites an earlier one.
                    prices.put(bean.queryDate, bean.price);
                }
                // Needed because filling the map does not redraw cells that are already on screen.
                calendar.invalidateViews();
            }
        });
    }

    @Override
    public void renderCell(CalendarCellView cellView, MonthCellDescriptor cell) {
        String text = String.valueOf(cell.getValue());
        // A fare shows only when its queryDate string equals the cell date formatted the same way
        // as firstDate in the request.
        String price = prices.get(CalendarUtils.formatDate(cell.getDate()));
        if (!TextUtils.isEmpty(price)) {
            text = appendPrice(text, price);
        }
        // The third argument is false for cells outside the displayed month or rejected by
        // isInRange.
        bindCell(text, cell, cell.isCurrentMonth() && isInRange(cell.getDate()), cellView);
    }
}
