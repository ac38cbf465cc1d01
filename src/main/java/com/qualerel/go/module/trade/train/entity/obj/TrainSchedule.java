/*
 * Describes one train found by a schedule search: number, type flag, departure and arrival city
 * and time, price range, bookability, notes and seat data. It extends an expandable list item
 * whose sub-items are TicketState objects, and it reports item type 0 at level 0. In a multi-type
 * expandable list, each schedule is therefore a top-level row, and its TicketState entries (type
 * 1) sit beneath it. ticketState carries the full per-seat details, while seatStatistics keeps a
 * shorter count summary for each seat type.
 */
package com.qualerel.go.module.trade.train.entity.obj;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qualerel.go.project.train.frame.entity.BaseObj;

import java.io.Serializable;
import java.util.List;

public class TrainSchedule extends AbstractExpandableItem<TicketState> implements MultiItemEntity, Serializable {

	public String trainNum;// 列车车次编号
	public String trainFlag;// 列车类型标识.(1:火车,2:动车,3:城际动车D|C,4:城际动车G,O:其他)
	public String trainFlagMsg;
	public float minSeatPrice; // 最小车票金额
	public String usedTime;// 运行时间,格式HH:mm
	public String fromCity;// 行程起点城市名称
	public String fromTime;// 发车时间
	public int fromType;// 站点类型
	public String fromCityPy;// 行程起点城市拼音
	public String toCity;// 行程终点城市名称
	public String toCityPy;// 行程终点城市CODE
	public String toTime;// 终点时间
	public int toType;// 站点类型,1为起点,2为终点,3为中间站
	public String isBook;// 是否可预订(0:表示可预订,9:表示不能预订)
	public float maxSeatPrice;// 最大座位票价
	public String note;// 列车的备注.requestNoteInfo值为2时返回.
	public String noteType;// 列车的备注类型,connect表示连接,money表示带运费,时沦用描述的String值表示.requestNoteInfo值为2时返回.
	public String usedDay;// 运行多少天,+ N
	public List<TicketState> ticketState;
	public String trainInfoUrl; // 经停站url
	public String sort;// 车次类型排序
	public String TrainNumDesc;
	public String seatPrice;// 座位票价展示
	public String ticketLessThan; // 少于20%提示语[加密]
	public String ticketLessThanDesc; // 少于20%提示语[不加密]


	public String queryDate;
	public String fromDate;
	public String toDate;

	public String noteTime;

	public String radarToolTip; // 雷达图文案

	public byte trainTag = 0;

	@Override
	public int getItemType() {
		return 0;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	public List<SeatStatistics> seatStatistics;

	/**
	 * Compact record for one seat type: remaining count, type code and a short display name.
	 */
	public static class SeatStatistics extends BaseObj implements Serializable {
		public int seatNum;// 座位余票数量
		public String seatType;// 座位类型,如硬座:0
		public String seatShortCn;// 座位类型简短中文名称:硬
	}

}
