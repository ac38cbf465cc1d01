/*
 * Serializable recommendation item whose string fields are exposed through the
 * HotelItemInfoProvider getters, so shared list code can read it without knowing this type. Each
 * getter returns one field unchanged with no default, so a field the response left out comes back
 * as null.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.callback.HotelItemInfoProvider;

import java.io.Serializable;

/**
 * 酒店详情的精品推荐和猜你喜欢数据
 * 
 */
public class HotelDetailRecommendCrossObject implements HotelItemInfoProvider, Serializable {

	/**
	 * 资源id
	 */
	public String resId;

	/**
	 * 图片
	 */
	public String photo;

	/**
	 * 项目名称
	 */
	public String productName;

	/**
	 * 项目id
	 */
	public String productId;

	/**
	 * 批次
	 */
	public String batchNo;

	/**
	 * 标题
	 */
	public String name;

	/**
	 * 评论数
	 */
	public String allcount;

	/**
	 * 满意度
	 */
	public String satisfaction;

	/**
	 * 评分
	 */
	public String score;

	/**
	 * 项目特色简介
	 */
	public String summary;

	/**
	 * 金额
	 */
	public String amount;

	/**
	 * 价格标签
	 */
	public String amountText;

	/**
	 * 预售价
	 */
	public String amountAdvance;

	/**
	 * 详情页跳转地址
	 */
	public String detailUrl;

	/**
	 * 纬度
	 */
	public String lat;

	/**
	 * 经度
	 */
	public String lon;

	/**
	 * 项目标签
	 */
	public String projectTag;

	/**
	 * 城市名称
	 */
	public String countryName;

	/*********** 逻辑字段 ***********/

	/**
	 * 直接返回productName
	 */
	@Override
	public String getProjectName() {
		return productName;
	}

	@Override
	public String getTitle() {
		// The title comes from name; the project name is kept separately in productName and
		// returned by getProjectName.
		return name;
	}

	@Override
	public String getImgUrl() {
		return photo;
	}

	@Override
	public String getPrice() {
		// The price is read from the pre-sale amount amountAdvance, not from amount.
		return amountAdvance;
	}

	@Override
	public String getPriceLabel() {
		return amountText;
	}

	public String getBatchNo() {
		return batchNo;
	}

	@Override
	public String getCity() {
		// The city is read from countryName.
		return countryName;
	}

	@Override
	public String getDpCount() {
		// The review count comes from allcount.
		return allcount;
	}

	@Override
	public String getDpDegree() {
		return satisfaction;
	}

	@Override
	public String getDetailJumpUrl() {
		return detailUrl;
	}

	public String getResId() {
		return resId;
	}

	public String getProjectTag() {
		return projectTag;
	}
}
