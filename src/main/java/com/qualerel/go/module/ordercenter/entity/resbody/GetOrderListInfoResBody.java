/*
 * Order list response: one OrderCombObject per order plus paging info, both created non-null,
 * while tips, flags and entrance fields stay null until set.
 */
package com.qualerel.go.module.ordercenter.entity.resbody;

import com.qualerel.go.global.entity.PageInfo;
import com.qualerel.go.module.ordercenter.entity.obj.OrderCombObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetOrderListInfoResBody implements Serializable {
	public ArrayList<OrderCombObject> orderListAll = new ArrayList<OrderCombObject>();
	/**
	 * Non-null from the start, so paging can be read without a null check on a new response.
	 */
	public PageInfo pageInfo = new PageInfo();
	public String orderListTips ;//	订单列表提示信息（印度团签时展示“参加印度团的客人请及时办理签证，多人出行请分别下单，家人共同出行请选择套餐更优惠哦～”）
	/**
	 *	是否有当前的失效订单(0：表示没有 1：表示有)
	 */
	public String isOrdered;//其实意思是这个用户没有失效之前订单
	/**
	 *	是否有历史订单（0:没有，1：有）
	 */
	public String haveHistoryOrder;
	/**
	 * 订单点评需要展示的提示（格式：纯文本,需要带一个refresh标识）
	 */
	public String commentTips;
	public String commentJumpUrl;
	//夺宝活动入口
	public String indianaEntranceUrl;
	//夺宝活动入口图片
	public String indianaEntranceIcon;
	
}
