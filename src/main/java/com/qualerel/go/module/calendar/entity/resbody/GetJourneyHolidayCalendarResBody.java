/*
 * Response body for the journey holiday calendar; the entry list starts empty rather than null.
 */
package com.qualerel.go.module.calendar.entity.resbody;

import com.qualerel.go.module.calendar.entity.obj.HolidayCalendarObject;

import java.util.ArrayList;

/**
 * 行程日历标注返回obj
 * 
 * 
 */
public class GetJourneyHolidayCalendarResBody {
	public ArrayList<HolidayCalendarObject> calendarHolidayBJList = new ArrayList<HolidayCalendarObject>();
}
