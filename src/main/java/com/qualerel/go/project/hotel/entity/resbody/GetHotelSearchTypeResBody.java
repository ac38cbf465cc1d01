/*
 * Holds search tags in two forms: flat TagInfo lists, and named Tags groups that each hold their
 * own TagInfo list. TagInfo is static and is also used by GetHotelListByLonlatResBody. Its
 * identity rests on tagName alone.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 返回的搜索结构的数据
 *
 */
public class GetHotelSearchTypeResBody implements Serializable {
	private static final long serialVersionUID = -6049323076737387340L;

	/** 酒店搜索类型key-value列表 */
	public ArrayList<TagInfo> cheapTagList;

	/** 酒店搜索类型自定义区域列表 */
	public ArrayList<TagInfo> tagInfoList;
	public ArrayList<Tags> allTagsList;
	public String hotelExtend;
	
	/**
	 * Tags is an inner (non-static) class, so an instance needs an enclosing
	 * GetHotelSearchTypeResBody, unlike the static TagInfo.
	 */
	public class Tags implements Serializable {

		private static final long serialVersionUID = -8104844239592199470L;
		
		public String tagsName;
		public ArrayList<TagInfo> tagInfoList;
	}

	public static class TagInfo implements Serializable {
		private static final long serialVersionUID = 8453473803729269905L;
		/** 搜索类型标签表ID */
		public String tagId;

		public String tagItemId;
		/** 搜索类型标签表的类型 */
		public String tagType;
		/** 搜索类型标签表的类型的英文名 */
		public String tagEnglishName;
		/** 酒店搜索类型名称 */
		public String tagName;

		/**
		 * 是否被选中
		 */
		public String isSelected;

		/** 横轴经度 */
		public String lon;

		/** 纵轴纬度 */
		public String lat;

		/** 半径 */
		public String landMarkRadius;
		
		/** 热搜 */
		public String hotText;
		/** 热搜内容 */
		public String hotValue;
		/** 热搜文本颜色值 */
		public String hotColor;
		/** 热搜标签标识 */
		public String tagTypeKey;

		@Override
		public boolean equals(Object o) {
			// Equality looks only at tagName. Two tags with the same name but a different tagId,
			// type or coordinates count as equal, so contains, indexOf or a HashSet treat them as
			// one tag.
			if (o instanceof TagInfo) {
				if (tagName.equals(((TagInfo) o).tagName)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Hashes the same single field that equals uses, with 0 for a null name, so equal tags
			// always hash equally.
			return tagName == null ? 0 : tagName.hashCode();
		}

		@Override
		public String toString() {
			// Returns the name itself, or null when it is unset, so printing a tag or a list of
			// tags shows their names.
			return tagName;
		}
	}

}
