package com.qualerel.go.module.calendar.entity.obj;

/**
 * 行程日历标注返回obj
 * 
 * 
 */
public class HolidayCalendarObject {
	// 假期日期
	public String holidayDate;

	// 假期名称
	public String holidayName;

	// 假期类型
	public String holidayType;

}
