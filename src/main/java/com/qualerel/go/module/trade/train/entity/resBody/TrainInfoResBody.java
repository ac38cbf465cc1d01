/*
 * Response to the train-info query: paging and total counts, origin and destination with their
 * pinyin and station lists, all seat types found, and the TrainSchedule results. It also carries
 * booking tips, notices, recommended passengers and discount flags. Counts and paging values are
 * strings, except beforeFilterTotalCount, which is an int. isAcceptBuy defaults to "1" when no
 * value is set.
 */
package com.qualerel.go.module.trade.train.entity.resBody;

import com.qualerel.go.module.trade.train.entity.obj.TrainSchedule;
import com.qualerel.go.project.train.entity.obj.Passenger12306;
import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.util.List;

public class TrainInfoResBody extends BaseObj {

	public String totalSize;// 总车次数
	public String pageIndex;// 起始页
	public String pageSize;// 每页显示条数
	public String from;// 始发地
	public String to;// 目的地
	public String fromPy;
	public String toPy;
	public String trainDate;// 出发日期()
	public int beforeFilterTotalCount;
	public String totalCount;// 列车查询的总数
	public String interval;// 提前下载间隔时间(秒)
	public List<String> fromStations;// 出发站拼音列表
	public List<String> toStations;// 到达站拼音列表
	public List<String> resultSeats;// 所有座位类型
	public String tQueryKey;// 查询关键字
	public String isAcceptBuy = "1";// 是否可预订
	public String serverTime;// 时间字符串，用于和手机时间核对预售期的
	public List temp; // JSON
	public String postFee;// 套餐用户邮寄票时，邮寄费金额
	/**
	 * Named trains here, while TrainScheduleResBody carries the same TrainSchedule list under
	 * trainData.
	 */
	public List<TrainSchedule> trains;// 车次数据信息
	public String bookTip;// 低于20%预售警示
	public String bookTipFlag;// 低于20%灰条开关
	public String supportByText;// 支付宝或网银支付提示文案
	public String noticeInfo;
	public String DisplayStyle;
	public List<Passenger12306> recommendPassenger;
	public String isMinusActivity12306;// 12306活动减免信息
	public String isMinusActivityStudent;// 学生票活动减免信息
}
