package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 点评列表信息
 *
 */
public class HotelCommentObject implements Serializable {

	/**
	 * 存在 点评Id 用来后面进行点赞操作
	 */
	public String commentId;

	/**
	 * 存在 点评创建人
	 */
	public String creator;

	/**
	 * 不存在(固定为酒店) 不存在 入住时间
	 */
	public String roomType;

	/**
	 * 存在 入住时间，如果其他地方想用
	 */
	public String createDate;

	/**
	 * 存在 评论内容 其他内容长和前面一样 长度8 左右的这里还用自己的吧
	 */
	public String content;

	/**
	 * 存在 点评评分
	 */
	public String overallRating;

	/**
	 * 存在 点评间的点赞数
	 */
	public String commentFavouriteNumbers;

	/**
	 * 存在 判断是否显示赞过haveCommentPraise=’1’ 赞过 0 没赞过
	 */
	public String isPraiseHighlight;

	/**
	 * 存在 会员等级 这个没用 只是做判断是否有会员等级的用
	 */
	public String memberGrowth;

	/**
	 * 存在 点评照片路径 里面是photoURL这个节点
	 */
	public ArrayList<photoURL> commentPhotoList;

	/**
	 * 点评图片路径
	 *
	 */
	public class photoURL implements Serializable {
		/**
		 * Non-static inner class, so serializing an entry also writes its enclosing
		 * HotelCommentObject, which is Serializable too. The fixed version id keeps stored entries
		 * readable after compatible changes.
		 */
		private static final long serialVersionUID = 1L;

		public String photoURL;
	}

	/**
	 * 间 平均价格
	 */
	public String dpPrice;

	/**
	 * 间 总分
	 */
	public String dPPoints;

}
