package com.qualerel.go.project.hotel.entity.obj;

/**
 * 用于在统一布局界面再次进入时，回填上一次成功的条件
 *
 */
public class HotelConditionLastSuccess {

	/**
	 * 价格下限，0说明无下限 -1说明无价格略过
	 */
	public String priceLow;

	/**
	 * 城区 1,2 如果是城区，表示商圈id 如果是交通系，表示b或l+线路编号数组id
	 */
	public String range;

	/**
	 * 酒店星级,国内 1,2,3,4,5
	 */
	public String starList;

	/**
	 * 排序方式,选中
	 */
	public String sortType;

	/**
	 * 品牌id，多个用逗号分隔开
	 */
	public String hotelChainIds;

	/**
	 * 品牌名称，多个用逗号分隔开
	 */
	public String hotelChainName;

	/**
	 * STRING，酒店房型<br>
	 * 1单人房 2双人房 3双床房 4大床房 4KING TWIN 5多床房<br>
	 * 6商务标准房 7豪华房 8普通房15早餐房 16自助早餐房 17麻将房18KING房，多选以逗号分割
	 */
	public String roomType;

	/**
	 * 价格上限,0说明无上限
	 */
	public String priceMax;

	/**
	 * STRING，4.5钻以上 4.75-5钻以上.
	 */
	public String facilities;

	/**
	 * 关键词联动结构体
	 */
	public KeyOptions keyOptions;

	/**
	 * 支付方式
	 */
	public String payType;

	/**
	 * 客栈类型
	 */
	public String innType;

	/**
	 * 是否天猫
	 */
	public String isTm;

	/**
	 * 是否经济连锁酒店
	 */
	public String isCheapChainHotel;
}
