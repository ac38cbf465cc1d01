package com.qualerel.go.project.hotel.entity.reqbody;

import java.io.Serializable;

/**
 * 获取银行信息的请求参数实体类
 */
public class GetHotelCardbinReqBody implements Serializable {
	/**
	 * 信用卡卡号
	 */
	public String cardNo;
}
