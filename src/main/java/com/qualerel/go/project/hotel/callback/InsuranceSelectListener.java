/*
 * Callback telling whether the given insurance type was just selected or deselected.
 */
package com.qualerel.go.project.hotel.callback;

import com.qualerel.go.project.hotel.entity.obj.HotelInsuranceInfoNew;

/**
 * 保险选择监听
 */
public interface InsuranceSelectListener {
	public void onInsuranceSelected(boolean isSelect,HotelInsuranceInfoNew.InsuranceType insurance);
}
