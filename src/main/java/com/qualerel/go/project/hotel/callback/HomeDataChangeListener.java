package com.qualerel.go.project.hotel.callback;

import com.qualerel.go.project.hotel.entity.obj.HotelHomeDataChangeObject;

/**
 * 首页数据改变监听
 */
public interface HomeDataChangeListener {

	/**
	 * 首页数据改变
	 */
	public void onHomeDataChanged(HotelHomeDataChangeObject homeInfo);

	/**
	 * 刷新浮层数据
	 */
	public void onDataRefresh();

}
