/*
 * Holds international business-circle data: the map URL, the search box title, the list of
 * business circles, and the cell settings that control location hints. Each circle carries its
 * name, ids, radius, recommendation index and description, region briefing, coordinates, link and
 * filter type.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.TagNameColorInternational;

import java.io.Serializable;
import java.util.ArrayList;

public class InternationalBusinessCircleResBody implements Serializable{
	public String hotelExtend;
	 //地图的URL
	public String mapUrl;
	public BusinessCell businessCell;
	public HomeElement homeElement;
	 //商圈列表
	public ArrayList<BusinessCircle> businessInfoList;
	
	public static class BusinessCell implements Serializable{
		 //商圈列表里地点的状态
		public ArrayList<TagNameColorInternational>  businessCellList;
		 //是否显示地点提示
		public String isShowCell;
		 //显示图片
		public String businessCellImgUrl;
		 //是否在顶部显示地点提示
		public String isShowTopCell;
	}
	
	public static class BusinessCircle implements Serializable{
		public String fId;
		public String name;
		public String lableId;
		public String landMarkRadius;
		public String buttonDesc;
		public String recommendIndex;
		public String recommendIndexDesc;
		public String regionBriefing;
		public String regionCoordinates;
		public String link;
		public String longitude;
		public String latitude;
		public String filterType;
	}
	
	/**
	 * Static nested, so it can be built and serialized without an enclosing response.
	 */
	public static class HomeElement implements Serializable{
		//搜索框标题
		public String title;
	}
}
