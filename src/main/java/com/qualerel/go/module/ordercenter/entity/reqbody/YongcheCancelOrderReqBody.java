package com.qualerel.go.module.ordercenter.entity.reqbody;

import java.io.Serializable;

/**
 * 行程单详情取消用车
 */

public class YongcheCancelOrderReqBody implements Serializable {
	/**
	 *用户id
	 */
	public String meberId;
	/**
	 *订单id
	 */
	public String orderId ;
	/**
	 *取消原因
	 */
	public String cancelReason ;
	/**
	 *请求来源
	 */
	public String requestFrom;


}
