/*
 * Schedule search request: query date, departure and arrival city names, train number and class,
 * plus a goDateEarlier string, all as text.
 */
package com.qualerel.go.module.trade.train.entity.reqBody;

import com.qualerel.go.project.train.frame.entity.BaseObj;

public class TrainScheduleReqBody extends BaseObj {

	public String queryDate;// 查询日期
	public String fromCityName;// 出发城市
	public String toCityName;// 到达城市
	public String trainNo;// 列车车次
	public String trainClass;// 列车类别
	public String goDateEarlier;
}
