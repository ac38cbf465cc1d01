/*
 * Callback that receives the new check-in and check-out dates as Calendar values.
 */
package com.qualerel.go.project.hotel.callback;

import java.util.Calendar;

/**
 * 选择入住离店日期监听
 */

public interface DateRangeListener {

	public void onDateRangeChanged(Calendar checkInDate, Calendar checkOutDate);

}
