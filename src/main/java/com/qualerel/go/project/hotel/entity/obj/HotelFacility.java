package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店配套设施，用于详情中酒店配套设施（手风琴）数据
 *
 */
public class HotelFacility implements Serializable {

	/**
	 * 加床费用
	 */
	public String addBedAmount;

	/**
	 * 存在 早餐类型id
	 */
	public String breakTypeId;

	/**
	 * 存在 早餐类型名称
	 */
	public String breakTypeName;

	/**
	 * 存在 早餐类型价格
	 */
	public String breakTypePrice;

	/**
	 * 不需要 酒店的用餐设施列表
	 */
	public ArrayList<HotelRepast> repastList;

	/**
	 * 需要 酒店娱乐设施列表
	 */
	public ArrayList<HotelAmusement> amusementList;

	/**
	 * 需要 酒店信用卡列表
	 */
	public ArrayList<HotelCreditCard> creditCardList;

}
