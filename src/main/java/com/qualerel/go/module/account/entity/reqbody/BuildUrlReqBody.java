package com.qualerel.go.module.account.entity.reqbody;

/**
 *	请求参数
 * */
public class BuildUrlReqBody {
	/**
	 * 用户id
	 */
	public String uid;

	/**
	 * 积分数值
	 */
	public String credits;
}
