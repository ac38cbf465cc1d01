/*
 * Holds the inputs a calendar request needs: the selected date, a maximum calendar count, an
 * offset and the selected month's position, exposed through plain getters and setters.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.util.Calendar;

public class CalendarForYXQReqData {
	// 接口需求提供的入参
	private Calendar curCal; // 选中的日期
	/**
	 * Both counters start at 0, and iSelMonth is also 0 by Java's int default. curCal stays null
	 * until setCurCal is called.
	 */
	private int iMaxSel = 0; // 最大日历数
	private int iOffset = 0; // 偏移量
	private int iSelMonth; // 现在选中的月份的位置

	public Calendar getCurCal() {
		return curCal;
	}

	public int getiMaxSel() {
		return iMaxSel;
	}

	public int getiOffset() {
		return iOffset;
	}

	public int getiSelMonth() {
		return iSelMonth;
	}

	/**
	 * Stores the caller's Calendar object itself, not a copy, so later changes to it show through
	 * getCurCal.
	 */
	public void setCurCal(Calendar curCal) {
		this.curCal = curCal;
	}

	public void setiMaxSel(int iMaxSel) {
		this.iMaxSel = iMaxSel;
	}

	public void setiOffset(int iOffset) {
		this.iOffset = iOffset;
	}

	public void setiSelMonth(int iSelMonth) {
		this.iSelMonth = iSelMonth;
	}

}
