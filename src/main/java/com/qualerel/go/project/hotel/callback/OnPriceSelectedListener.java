package com.qualerel.go.project.hotel.callback;

import com.qualerel.go.project.hotel.entity.obj.PricePolicyInfoObject;

/**
 * 特价政策列表（PricePolicyAdapter）中点击预订
 */
public interface OnPriceSelectedListener {

	/**
	 * 选择某个政策
	 */
	public void onPriceSelected(PricePolicyInfoObject policy, int position);
}
