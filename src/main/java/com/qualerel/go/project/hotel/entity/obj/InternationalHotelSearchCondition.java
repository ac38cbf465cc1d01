/*
 * Carries the parameters of an international hotel list search: stay dates both as Calendar and as
 * text, city, paging, sort, keyword, location and filter choices. The Calendar fields and the
 * String date fields are independent, so a caller that changes one must update the other itself.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.Calendar;

public class InternationalHotelSearchCondition implements Serializable{
	public Calendar comeCalendar; 		// 入住时间
	public Calendar leaveCalendar;		// 离店时间
	public String cityId;				//城市id
	public String comeDate;				// 入住时间的字符串形式
	public String leaveDate;
	public String sessionID;
	public String sessionCount;
	public String sortType;

	public String page;
	public String pageSize;
	public String keyWord;
	public String srId;
	public String appKey;
	public String memberId;
	public String nbId;
	public String chainName;
	public String bdId;
	public String latitude;
	public String longitude;

	public String estIds;
	public String classIds;
	public String classNames;
	public String chainIds;
	public String priceLow;
	public String priceMax;
	public String range;

	public InternationalHotelListSearchTag searchTag;

	public String filterConditions;

}
