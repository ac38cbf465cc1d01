package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 评论信息
 *
 */
public class HotelCommentInfoObject implements Serializable {

	/**
	 * 总点评数 也可以作为点评的并集List的最大下标用 比如loreList.get(counter);比如有21条位置就是0-20
	 * counter（反过来用的 总数-1就是最大的空去）
	 */
	public String totalNum;

	/**
	 * 大于等于3分点评数 计算星级的用 分子1/总数 这个是正数
	 */
	public String goodNum;

	/**
	 * 小于等于2分点评数 计算星级的用 分子1/总数 这个是负数
	 */
	public String badNum;

	/**
	 * 间 平均价格，如果你之前用过，这里是一样的功能
	 */
	public String dpPrice;

	/**
	 * 间 平均总分百分比
	 */
	public String dPPoints;

	/**
	 * 平均点评分
	 */
	public String avgCmtScore;

	/**
	 * 平均性价比
	 */
	public String xingJiaBi;

	/**
	 * 平均舒适度
	 */
	public String sheShi;

	/**
	 * 平均卫生
	 */
	public String weiSheng;

	/**
	 * 平均交通
	 */
	public String jiaoTong;

	/**
	 * 平均满意度
	 */
	public String manYiDu;

	/**
	 * 只判断用 没有写错 in3,5
	 */
	public String midNum;
}
