package com.qualerel.go.project.hotel.callback;

import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;

/**
 * 套餐价格选择
 */
public interface PricePolicyListener {

	/**
	 * 选择某个套餐
	 */
	public void onPriceSelected(PricePolicyInfoObject clickPolicyInfo, int groupPosition);

	/**
	 * 选择某个套餐某天的某种房型
	 */
	public void onPriceRoomSelected(PricePolicyInfoObject clickPolicyInfo, int groupPosition, int availabePosition);
}
