/*
 * Builds two scroll wheels, one for the 24 hours and one for minutes in steps of ten, and keeps
 * the chosen value of each as a string. The constructor inflates the layout, finds the wheels,
 * gives them list adapters over the fixed arrays and registers itself as their change listener.
 * onChanged then maps each wheel's new index back into its array. getHour and getMinute return
 * those cached strings, which setSelectedTime also overwrites directly.
 */
package com.qualerel.go.module.trade.ui.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.qualerel.go.R;
import com.qualerel.widget.wheelcascade.AbstractWheel;
import com.qualerel.widget.wheelcascade.OnWheelChangedListener;
import com.qualerel.widget.wheelcascade.WheelView;
import com.qualerel.widget.wheelcascade.adapter.ListWheelAdapter;

import java.util.Arrays;
import java.util.List;

public class TimeWheelLayout extends RelativeLayout implements OnWheelChangedListener {

	private WheelView hourWheel;
	private WheelView minuteWheel;

	private String[] hourValues = new String[]{"00", "01", "02", "03", "04", "05", "06", "07", "08", "09",
			"10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"};

	/**
	 * Six minute choices, so minute indices run from 0 to 5.
	 */
	private String[] minuteValues =new String[] {"00", "10", "20", "30", "40", "50"};

	private List hourList;
	private List minuteList;

	private String selectedHour;
	private String selectedMinute;

	public TimeWheelLayout(Context context) {
		// Seven rows visible by default.
		this(context, 7);
	}

	public TimeWheelLayout(Context context, int visibleItems){
		super(context);
		hourList = Arrays.asList(hourValues);
		minuteList =Arrays.asList(minuteValues);
		initLayout(context, visibleItems);
	}

	private void initWheels() {
		hourWheel = (WheelView) findViewById(R.id.id_hour);
		hourWheel.setBackgroundColor(getResources().getColor(R.color.main_white));
		minuteWheel = (WheelView) findViewById(R.id.id_minute);
		minuteWheel.setBackgroundColor(getResources().getColor(R.color.main_white));
	}

	private void initLayout(Context context, int visibleItems) {
		// The order matters: initWheels looks the wheels up inside the inflated layout, and
		// setUpData and bindWheels both use the wheels it finds.
		inflate(context, R.layout.trade_wheel_layout, this);
		initWheels();
		setUpData(visibleItems);
		bindWheels();
	}

	@Override
	public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
		if (wheel == hourWheel) {
			// newValue indexes the same array the adapter displays; for example, index 7 gives
			// "07" and minute index 3 gives "30".
			selectedHour= hourValues[newValue];
		} else if (wheel == minuteWheel){
			selectedMinute = minuteValues[newValue];
		}
	}

	private void bindWheels() {
		hourWheel.addChangingListener(this);
		minuteWheel.addChangingListener(this);
	}

	private void setUpData(int visibleItems) {
		ListWheelAdapter hour = new ListWheelAdapter<String>(getContext(), hourList) {
			@Override
			public String getItemText(String element) {
				return element;
			}
		};

		ListWheelAdapter minute = new ListWheelAdapter<String>(getContext(), minuteList) {
			@Override
			public String getItemText(String element) {
				return element;
			}
		};

		hourWheel.setViewAdapter(hour);
		// The hour wheel starts on index 7 ("07"), and the cached value is set by hand to match.
		// The minute wheel is left unpositioned, with "00" cached.
		hourWheel.setCurrentItem(7);
		selectedHour = hourValues[7];

		minuteWheel.setViewAdapter(minute);
		selectedMinute = minuteValues[0];

		hourWheel.setVisibleItems(visibleItems);
		minuteWheel.setVisibleItems(visibleItems);
	}

	public void setSelectedTime(String hour, String minute) {
		selectedHour = hour;
		selectedMinute = minute;
		// indexOf compares with equals, so a string only matches in the arrays' two-digit form,
		// such as "08" but not "8".
		hourWheel.setCurrentItem(hourList.indexOf(hour));
		minuteWheel.setCurrentItem(minuteList.indexOf(minute));
	}

	public String getHour(){
		return selectedHour;
	}

	public String getMinute(){
		return selectedMinute;
	}
}
