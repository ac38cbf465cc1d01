package com.qualerel.go.project.hotel.entity.obj;

/** 项目立减红包 */
public class HasProjectRedPackageList implements java.io.Serializable
{
	/**
	 * Times, amounts and status are all Strings. Parse parValue and smallAmount before comparing
	 * amounts.
	 */
	public String beginTime; // 开始时间
	public String endTime; // 结束时间
	/**
	 * 批次号
	 */
	public String batchNo;
	public String parValue; // 面值
	public String useStatus; // 使用状态
	public String smallAmount; // 红包条件最小金额
	public String couponNo;
	public String projectTag;//项目标签
	public String batchType;//批次类型
}
