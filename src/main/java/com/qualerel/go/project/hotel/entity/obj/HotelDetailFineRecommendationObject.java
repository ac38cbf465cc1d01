package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 酒店精品推荐
 *
 */
public class HotelDetailFineRecommendationObject implements Serializable {

	/**
	 * 存在 精品推荐id
	 */
	public String resourceId;

	/**
	 * 存在 图片路径
	 */
	public String imageUrl;

	/**
	 * 存在 精品推荐标题
	 */
	public String title;

	/**
	 * 存在 精品推荐子标题
	 */
	public String subTitle;

	/**
	 * 存在 项目描述
	 */
	public String projectText;

	/**
	 * true false 默认为false
	 */
	public String projectTag;

	/**
	 * 存在 金额
	 */
	public String amount;

	/**
	 * 不需要 金额标签
	 */
	public String amountText;

	/**
	 * 不需要 精品产品推荐id
	 */
	public String productId;

	/**
	 * 存在 精品产品推荐跳转路径
	 */
	public String redirectUrl;

	/**
	 * 存在 满意度
	 */
	public String manyi;

	/**
	 * 存在 好评
	 */
	public String haoping;

	/**
	 * 存在 标签
	 */
	public Label label;

	/**
	 * 精品产品推荐标签
	 * 
	 *
	 */
	public class Label implements Serializable {

		/**
		 * 存在 标签名称
		 */
		public String name;

		/**
		 * 存在 标签颜色
		 */
		public String color;
	}

}
