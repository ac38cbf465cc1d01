/*
 * Shows a horizontally scrolling strip of dates, inflated from flight_list_overt_calendar_layout
 * and backed by a CalendarAdapter, and scrolls so the chosen date sits near the middle. A tap on a
 * date reaches the adapter's OnDateSelectListener, which first notifies the registered
 * OnCalendarSelectListener and then calls scrollToDate. Callers can also scroll directly, push
 * prices with setPriceMap and attach a click listener to the separate select-date text view.
 */
package com.qualerel.go.project.internalflight.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualerel.go.R;
import com.qualerel.go.project.internalflight.adapter.CalendarAdapter;
import com.qualerel.go.project.internalflight.utils.PriceLookup;

import java.util.Calendar;

public class FlightListCalendarView extends RelativeLayout {

	private RecyclerView calendarView;
	private CalendarAdapter adapter;
	private LinearLayoutManager layoutManager;
	private OnCalendarSelectListener headerClickListener;
	private TextView selectDateView;

	public FlightListCalendarView(Context context) {
		this(context, null);
	}

	public FlightListCalendarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlightListCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	/**
	 * Every field except headerClickListener is set here during construction, so the public
	 * methods can use calendarView, layoutManager, adapter and selectDateView. Only
	 * headerClickListener is checked for null before use.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.flight_list_overt_calendar_layout, this);
		calendarView = (RecyclerView) findViewById(R.id.iflight_overt_calendar);
		layoutManager = new LinearLayoutManager(getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		calendarView.setLayoutManager(layoutManager);
		adapter = new CalendarAdapter(getContext());
		calendarView.setAdapter(adapter);
		adapter.setOnDateSelectListener(new CalendarAdapter.OnDateSelectListener() {

			@Override
			public void onDateClick(Calendar calendar, int position) {
				if (null != headerClickListener) {
					headerClickListener.onCalendarSelected(calendar);
				}
				scrollToDate(calendar);
			}
		});
		selectDateView = (TextView) findViewById(R.id.iflight_select_date);
	}

	/**
	 * The adapter's selection changes at once, but the scroll is posted, so
	 * calendarView.getWidth() is read when the Runnable runs, not at call time.
	 * scrollToPositionWithOffset puts the item's start edge at the offset, so on a strip 1080 px
	 * wide the selected item begins at x = 540.
	 */
	public void scrollToDate(final Calendar date) {
		if (null != adapter) {
			final int position = adapter.selectDate(date);
			calendarView.post(new Runnable() {
				@Override
				public void run() {
					// keep the selected date near the middle of the strip
					layoutManager.scrollToPositionWithOffset(position, calendarView.getWidth() / 2);
				}
			});
		}
	}

	public void setHeaderClickListener(OnCalendarSelectListener headerClickListener) {
		this.headerClickListener = headerClickListener;
	}

	public void setPriceMap(PriceLookup<String> priceLookup) {
		if (null != adapter) {
			adapter.setPriceMap(priceLookup);
			adapter.notifyDataSetChanged();
		}
	}

	public void setSelectDateListener(View.OnClickListener listener) {
		selectDateView.setOnClickListener(listener);
	}

	public interface OnCalendarSelectListener {
		void onCalendarSelected(Calendar calendar);
	}

}
