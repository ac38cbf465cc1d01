package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.resbody.GetHotelSearchTypeResBody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选项里面分类的的一个元素对应
 *
 */
public class HotelClassifyObject implements Serializable {

	/**
	 * 需要 酒店分类名称
	 */
	public String tagsName;

	/**
	 * 需要 酒店分类id
	 */
	public String tagsId;

	/**
	 * 需要 属于首页的分类项目默认收了 属于二级页面的分类项目默认开 1 开 0 收
	 */
	public boolean ifExpand = false;

	/**
	 * 家庭房 0 非家庭房 1 家庭房
	 */
	public String isCache;

	/**
	 * 分类对应的酒店品牌id
	 */
	public ArrayList<GetHotelSearchTypeResBody.TagInfo> tagInfoList;
}
