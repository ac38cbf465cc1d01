package com.qualerel.go.project.hotel.entity.obj;

/**
 *酒店收藏列表 
 *
 */
public class HotelFavoriteObject {
	/**
	 * 酒店id
	 */
	public String hotelId;
	/**
	 * 酒店图片
	 */
	public String imagePath;
	/**
	 * 酒店名称
	 */
	public String hotelName;
	/**
	 * 评分
	 */
	public String hotelStar;
	/**
	 * 最低价
	 */
	public String lowestPrice;
	/**
	 * 酒店地址
	 */
	public String address;
	/**
	 * 评论数量
	 */
	public String commentNum;
	/**
	 * 所属城市编号
	 */
	public String cityId;
	
	/**
	 * 所属商区编号
	 */
	public String sectionId;
	
	/**
	 * 所属城市名称
	 */
	public String cityName;
	/**
	 * 商区名称
	 */
	public String sectionName;
	/**
	 * 收藏时间
	 */
	public String favoriteTime;
}
