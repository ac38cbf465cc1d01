/*
 * Event carrying a chosen autocomplete key and two flags for refreshing the list filter; both
 * flags default to false.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.resbody.HotelKeywordAutoCompleteResBody;

public class ListFilterRefreshEvent {

	public HotelKeywordAutoCompleteResBody.Key key;
	public boolean noSearchKey = false;

	
	/**地图模式选择其他城市时进行刷新地图，视图模式重新search。此标志位为true时表示选中的城市与地图中的城市不同，
	 * 需要切换地图到key选中的城市，并在OnCamerIdleChange中进行按钮隐藏*/
	public boolean isCityChanged = false;

}
