package com.qualerel.go.module.account.entity.resbody;

/**
 *	获取积分商城返回信息
 * */
public class BuildUrlResBody {
	/**
	 * 积分商城完整url
	 * */
	public String returnUrl;
}
