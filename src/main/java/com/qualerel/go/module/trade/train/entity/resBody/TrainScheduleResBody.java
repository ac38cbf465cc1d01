/*
 * Schedule search response with the same fields as TrainInfoResBody, except that the train list is
 * named trainData and the class does not extend BaseObj.
 */
package com.qualerel.go.module.trade.train.entity.resBody;

import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.obj.Passenger12306;

import java.util.List;

public class TrainScheduleResBody {

	/**
	 * Defaults to "1" when the response leaves it unset.
	 */
	public String isAcceptBuy = "1"; // 是否可预订
	public String pageSize;
	public String to;
	public String toPy;
	public String pageIndex;
	public String DisplayStyle;
	public List<String> resultSeats;
	public String from;
	public String fromPy;
	public String interval;
	public List<String> fromStations;
	public String totalSize;
	public List<String> toStations;
	public String totalCount;
	public String trainDate;
	public String tQueryKey;
	public String postFee;
	public String serverTime;
	public String isMinusActivity12306;// 12306活动减免信息
	public String isMinusActivityStudent;// 学生票活动减免信息
	public List<TrainSchedule> trainData;
	public int beforeFilterTotalCount;
	/**
	 * Raw list with no element type, so entries must be cast when read.
	 */
	public List temp;// 返回JSON
	public String bookTip; // 低于20%預订信息
	public String bookTipFlag;//20%灰条开关
	public String noticeInfo;
	public List<Passenger12306> recommendPassenger; // 12306 乘客模版例表
	public String supportByText;// 支持银行列表
}
