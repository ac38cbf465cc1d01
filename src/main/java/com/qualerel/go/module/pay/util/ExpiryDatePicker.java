/*
 * Shows a full-screen window that slides in from the bottom, with two wheels for picking a card
 * expiry year and month. The constructor inflates the layout, fills the year list with the current
 * year and the next 19, fills the month list with 1 to 12, and binds wheel adapters over those
 * lists. show displays the window. Tapping OK dismisses it and passes the values at the wheels'
 * current indexes to the OnDateSelectedListener; Cancel only dismisses.
 */
package com.qualerel.go.module.pay.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qualerel.go.R;
import com.qualerel.utils.app.AppInfo;
import com.qualerel.widget.helper.FullScreenWindow;
import com.qualerel.widget.wheelcascade.WheelView;
import com.qualerel.widget.wheelcascade.adapter.ListWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@NBSInstrumented
public class ExpiryDatePicker implements View.OnClickListener {
    private Activity activity;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private TextView cancelView;
    private TextView okView;
    /**
     * The wheel adapters are built over these lists, and onClick indexes them by wheel position,
     * so list order must match wheel order.
     */
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();

    private FullScreenWindow window;
    private OnDateSelectedListener dateListener;

    public ExpiryDatePicker(Activity activity) {
        this.activity = activity;

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.payment_indate_picker, null);

        cancelView = (TextView) view.findViewById(R.id.cancel);
        okView = (TextView) view.findViewById(R.id.ok);

        yearWheel = (WheelView) view.findViewById(R.id.year_view);
        monthWheel = (WheelView) view.findViewById(R.id.month_view);

        // onClick takes no action for these two views; registering the listener only makes them
        // clickable.
        view.findViewById(R.id.layout_header).setOnClickListener(this);
        view.findViewById(R.id.layout_content).setOnClickListener(this);

        yearWheel.setVisibleItems(7);
        monthWheel.setVisibleItems(7);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        // Fills years and months before they are handed to the adapters below.
        initData();

        yearWheel.setViewAdapter(new YearAdapter(activity,years));
        monthWheel.setViewAdapter(new MonthAdapter(activity, months));

        window = new FullScreenWindow(activity);
        window.setAnimationEnabled(true);
        window.setContentView(view);
        window.setShowAnimation(R.anim.push_bottom_in);
        window.setHideAnimation(R.anim.push_bottom_out);


    }

    private void initData() {
        // If the calendar's year is Y, the years list holds Y through Y + 19.
        int year = AppInfo.getInstance().getCalendar().get(Calendar.YEAR);

        for (int i = 0; i < 20; i++) {
            years.add(year + i);
        }

        // Months run 1 to 12, so wheel index i stands for month i + 1.
        for (int i = 1; i < 13; i++) {
            months.add(i);
        }
    }

    public void show() {
        window.show();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (v == cancelView) {
            window.dismiss();
        } else if (v == okView) {
            window.dismiss();

            // Wheel positions index straight into the lists; a year index of 2 yields the current
            // year plus 2.
            int yearIndex = yearWheel.getCurrentItem();
            int monthIndex = monthWheel.getCurrentItem();

            if (dateListener != null) {
                // The listener is optional; without one, OK just closes the window.
                dateListener.onDateSelected(years.get(yearIndex), months.get(monthIndex));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Integer year, Integer month);
    }


    private class YearAdapter extends ListWheelAdapter<Integer> {

        public YearAdapter(Context context, List<Integer> items) {
            super(context, items);
        }

        @Override
        public String getItemText(Integer item) {
            return String.valueOf(item);
        }

    }

    private class MonthAdapter extends ListWheelAdapter<Integer> {

        public MonthAdapter(Context context, List<Integer> items) {
            super(context, items);
        }

        @Override
        public String getItemText(Integer item) {
            // Month labels append the 月 suffix to the number.
            return item + "月";
        }

    }
}
