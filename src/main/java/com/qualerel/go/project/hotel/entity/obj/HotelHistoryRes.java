package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 历史足迹
 *
 */
public class HotelHistoryRes implements Serializable {

	/**
	 * 分页索引
	 */
	public String index;

	/**
	 * 存在 “true”：有下一页 其他值或者没有：没有下一页
	 */
	public String haveNextPage;

	/**
	 * 存在 浏览记录的数目
	 */
	public String count;

	/**
	 * 存在 浏览记录列表
	 */
	public ArrayList<HotelTrackObj> memberTrackList;

	/**
	 * 历史足迹中的一条记录
	 */
	public class HotelTrackObj implements Serializable {

		/**
		 * 存在 浏览记录索引
		 */
		public String index;

		/**
		 * 存在 项目id
		 */
		public String projectId;

		/**
		 * 存在 项目标记
		 */
		public String projectTag;

		/**
		 * 存在 酒店id
		 */
		public String itemId;

		/**
		 * 存在 浏览记录的日期时间
		 */
		public String trackDate;

		/**
		 * 存在 标题
		 */
		public String title;

		/**
		 * 存在 图片地址
		 */
		public String imageUrl;

		/**
		 * 存在 设施
		 */
		public EstablishmentsObj establishments;

		/**
		 * 存在 跳转链接
		 */
		public String redirectUrl;

		/**
		 * 存在 dt
		 */
		public String dt;

		/**
		 * 存在 标签列表
		 */
		public ArrayList<LabelObj> labels;

		/**
		 * 存在 子标签
		 */
		public String upLabels;

		/**
		 * 存在 拼装好的价格文字
		 */
		public String priceNewText;

		/**
		 * 价格
		 */
		public String price;

		/**
		 * 类型 tt
		 */
		public String tt;

		/**
		 * 显示 标签条目
		 */
		public String labelName;

		/**
		 * 标签
		 *
		 */
		public class LabelObj implements Serializable {

			/**
			 * 存在 标签id
			 */
			public String id;

			/**
			 * 存在 标签类型
			 */
			public String type;

			/**
			 * 存在 标签颜色
			 */
			public String color;

			/**
			 * 存在 标签名称
			 */
			public String name;

		}

		/**
		 * 设施
		 *
		 */
		public class EstablishmentsObj implements Serializable {

			/**
			 * 存在 是否有停车场
			 */
			public String isPark;

			/**
			 * 存在 是否有无线网络
			 */
			public String isWifi;
		}
	}
}
