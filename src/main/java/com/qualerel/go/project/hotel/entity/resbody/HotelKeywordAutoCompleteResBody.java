/*
 * Holds keyword autocomplete results grouped by tag group, with tracking records and a no-result
 * description. Each Key is one suggestion carrying tag, city, location, jump URL, match
 * highlighting and optional hotel info. convertTagList flattens the groups into one list and
 * copies group data onto the items. Keys compare equal by tagName alone.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelKeywordAutoCompleteResBody implements Serializable{

	public String result_record;
	public String noresult_record;
	public String hasNoResultRC;
	public String noResultDesc;
	public ArrayList<TagGroupItem> tagGroupList;
	public String hotelExtend;
	public ArrayList<Key> tagInfoList;


	/**
	 * Package-private, so code outside this package reaches groups only through tagGroupList and
	 * convertTagList.
	 */
	static class TagGroupItem implements Serializable{
		
		public String tagInfoTitle;
		public String switchCity;
		public ArrayList<Key> tagItemList;
		
	}

	public static class Key implements Serializable{
		
		public String switchCity;
		
		public String typeDesc;

		/**
		 * Defaults to empty rather than null. convertTagList overwrites it only on the first item
		 * of each group.
		 */
		public String tagInfoTitle = "";
		
		public String tagName;

		public String tagNameDesc;
		
		public String tagId;
		
		public String tagType;
		
		public String tagTypeKey;
		
		public int source;
		
		public String cityId;
		
		public String cityName;

		public String ac_record;

		public String lat;

		public String lon;

		// 下面4个是附近和高德的字段
		public String smallCityId;
		
		public String jumpToDetailUrl;
		
		public String tagIconUrl;
		
		public KeywordMatch keywordMatch;
		
		public HotelInfo hotelInfo;

		//----------------------------------------ActionBar View ------------------------------
		public boolean isNeedToShowOnActionBar = false;

		private static final long serialVersionUID = 7003816199897651300L;

		@Override
		public int hashCode() {
			return tagName != null ? tagName.hashCode() : 0;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			// Because of the getClass check, a subclass instance never equals a plain Key.
			if (o == null || getClass() != o.getClass()) return false;

			Key key = (Key) o;

			if (tagName != null ? !tagName.equals(key.tagName) : key.tagName != null) return false;

			return true;
		}

		/**
		 * Inner class, so each instance holds a reference to its enclosing Key.
		 */
		public class KeywordMatch implements Serializable{
			public String match;
			public String color;
		}
		
	}
	
	public static class HotelInfo implements Serializable{
		public String avgCmtScore;
		
		public String hotelAddressInfo;
		
		public String hotelStar;
		
		public String lowestPrice;
	}

	/**
	 * Flattens the groups in order. It returns null for a null or empty input and skips null
	 * groups and groups without items. The result holds the same Key objects, changed in place:
	 * the first item of each group takes the group's tagInfoTitle, and every item takes its
	 * switchCity. For groups A [k1, k2] and B [k3], the result is [k1, k2, k3], with k1 titled A
	 * and k3 titled B.
	 */
	public static ArrayList<Key> convertTagList(ArrayList<TagGroupItem> originalKey){

		if (CollectionUtils.isEmpty(originalKey)){
			return null;
		}

		ArrayList<Key> cellTagItems = new ArrayList<Key>();

		for (TagGroupItem tgi : originalKey){

			if (tgi == null || CollectionUtils.isEmpty(tgi.tagItemList)){
				continue;
			}

			for (int i = 0 ; i < tgi.tagItemList.size(); i++){
				Key key = tgi.tagItemList.get(i);
				// Only the first item gets the title, so it appears once per group, while later
				// items keep their existing value.
				if (i == 0){
					key.tagInfoTitle = tgi.tagInfoTitle;
				}

				key.switchCity = tgi.switchCity;
				cellTagItems.add(key);
			}

		}

		return cellTagItems;
	}
}
