package com.qualerel.go.project.hotel.entity.obj;

import java.util.Calendar;

public class DateInfo {
	public Calendar calendar; // 日历
	public String dateStr; // 对应的日期字符串
	
	/**
	 * 
	 * @param calendar 日历
	 * @param dateStr 对应的日期字符串
	 */
	public DateInfo(Calendar calendar, String dateStr){
		// Stores the Calendar reference, not a copy, so later changes to that Calendar show up
		// here.
		this.calendar = calendar;
		this.dateStr = dateStr;
	}
}
