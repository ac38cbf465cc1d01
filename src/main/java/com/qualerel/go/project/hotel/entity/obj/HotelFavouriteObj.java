package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 酒店收藏
 *
 */
public class HotelFavouriteObj implements Serializable {
	
	/**
	 * 标签
	 *
	 */
	public class LabelObj implements Serializable {
		
		/**
		 * 存在 颜色
		 */
		public String color;
		
		/**
		 * 存在 图标地址
		 */
		public String iconUrl;
		
		/**
		 * 存在 名称
		 */
		public String name;
	}
	
	/**
	 * 子标签
	 * 
	 *
	 */
	public class UpLabels implements Serializable {
		
		/**
		 * 存在 颜色
		 */
		public String color;
		
		/**
		 * 存在 图标地址
		 */
		public String iconUrl;
		
		/**
		 * 存在 名称
		 */
		public String name;
	}
	
	/**
	 * 存在 收藏id
	 */
	public String favouriteId;
	
	/**
	 * 存在 资源id
	 */
	public String resourceId;
	
	/**
	 * 存在 图片地址
	 */
	public String imageUrl;
	
	/**
	 * 存在 标题
	 */
	public String title;
	
	/**
	 * 存在 项目标记
	 */
	public String projectTag;
	
	/**
	 * 存在 创建时间
	 */
	public String createTime;
	
	/**
	 * 存在 拼装好的价格文字
	 */
	public String priceNewText;
	
	/**
	 * 存在 价格
	 */
	public String price;
	
	/**
	 * 存在 标签列表
	 */
	public ArrayList<LabelObj> labels;
	
	/**
	 * 存在 子标签列表
	 */
	public ArrayList<UpLabels> upLabels;
	
	/**
	 * 存在 跳转地址
	 */
	public String redirectUrl;
	
}
