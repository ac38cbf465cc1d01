/*
 * Describes one hotel group-buy deal: image, discount, name, summary, content, expiry, booking
 * contacts and notes, original and new prices, promotion window, sold-out flag, location, photos,
 * reviews as GroupBuyComment items, and other products listed as OtherHotelInfo.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.GroupBuyComment;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHotelGroupBuyInfoResBody implements Serializable {

	/**
	 * Fixed so serialized instances stay compatible after compatible field changes.
	 */
	private static final long serialVersionUID = -1667891280620530986L;
	public String imageUrl;
	/**
	 * eg;666或者6.66折
	 */
	public String discount;
	public String name;
	public String summary;
	public String content;
	public String expireTime;
	public String reminder;
	public String telRemark;
	public String specialNote;
	public String reservationTel;
	public String reservationContent;
	/**
	 * 客栈地址 
	 */
	public String shopAddr;
	/**
	 * 是否已经售完  0可购买   1售完
	 */
	public String soldOut;
	public String hotelId;
	public String hotelName;
	/**
	 * 是否包含项目(非实际变量，客户端自己判断)
	 */
	public String containsProject;

	/**
	 * 原价
	 */
	public String priceOriginal;
	/**
	 * 新价(=现价)
	 */
	public String priceNew;

	/**
	 * 当前享受的最大单笔折扣
	 */
	public String amountDiscount;
	public String roomTypeName;
	/**
	 * 开始促销时间
	 */
	public String couponBeginTime ;
	/**
	 * 促销结束时间
	 */
	public String couponEndTime;

	/**
	 * 团购ID
	 */
	public String groupBuyId;
	/**
	 * Other products to link to. Each item carries hopId, name and new price.
	 */
	public ArrayList<OtherHotelInfo> otherProductList;
	public ArrayList<GroupBuyComment> dpList;

    /**
     * Coordinates are held as strings, so parse them before any distance math.
     */
    public String latitude;
    public String longitude;
    public String hotelAddress;
	/**
	 * 酒店照片列表
	 */
	public ArrayList<String> hotelPhotoList;
	/**
	 * hotelExtend
	 */
	public String hotelExtend;

	/**
	 * Non-static inner class with its own serialVersionUID. Each instance keeps a reference to its
	 * enclosing response.
	 */
	public class OtherHotelInfo implements Serializable {

		private static final long serialVersionUID = 8951516966525815601L;
		/**
		 * 旧：团购Id； 新,酒店Id,指定需要
		 */
		public String hopId;
		public String name;
		/**
		 * 新价(=现价)
		 */
		public String priceNew;
	}

}
