/*
 * Lists the gateway calls for the journey and holiday calendar services. Each constant pairs a
 * service name, a handler path and a cache option value, and the GatewayParams methods return
 * these unchanged. Most constants share one journey handler path and differ only by service name.
 */
package com.qualerel.go.module.calendar.entity.webservice;

import com.qualerel.netframe.serv.gateway.GatewayParams;

public enum TravelCalendarParameter implements GatewayParams{
	//行程假期日历
	GET_JOURNEY_HOLIDAY_CALENDAR("GetJourneyHolidayCalendar","ordercenter/JourneyCalendar/JourneyHandler.ashx", 32),
	GET_SYSTEM_CALENDAR("GetSystemCalendar","ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),
	ADD_MEMBER_CALENDAR("AddMemberCalendar","ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),
	GET_MEMBER_CALENDAR("GetMemberCalendar","ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),
	GET_CALENDAR_RESOURCE_LIST("GetCalendarResourceList","ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),
	ADD_MORE_JOURNEY_LABEL_RELATION("AddMoreJourneyLabelRelation", "ordercenter/JourneyCalendar/LabelHandler.ashx", 16),
	GET_ALL_CALENDAR_RESOURCE_LIST("GetAllCalendarResourceList", "ordercenter/JourneyCalendar/JourneyHandler.ashx", 16),
	/**
	 * Unlike the others, this one targets the general calendar handler rather than a journey one.
	 */
	GET_CALENDAR_HOLIDAY_WITH_BU_JIA("GetCalendarHolidayWithBuJia", "common/general/CalendarHandler.ashx", 32),
	;
	/**设定参数*/
	final String mServiceName, mAction; final int mCache;

	TravelCalendarParameter(String mServiceName,String mAction, int mCache){
		this.mServiceName = mServiceName;
		this.mAction = mAction;
		this.mCache = mCache;
	}
	
	@Override
	public String action() {
		return mAction;
	}
	
	@Override
	public int cacheOptions() {
		return mCache;
	}

	@Override
	public String serviceName() {
		return mServiceName;
	}

}
