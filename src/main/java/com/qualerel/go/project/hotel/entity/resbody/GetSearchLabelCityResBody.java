/*
 * Holds the search-label city response: a list of city or tag suggestions and a keyword record
 * string. Each suggestion carries display text, label and tag ids, tracking records, an optional
 * city entity and coordinates. Suggestions compare equal by display text and tag type name only,
 * so a collection that removes duplicates treats two entries with the same pair as one.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSearchLabelCityResBody{
	public ArrayList<HotelSearchCityObj> searchLabelCityList;
	public String keyword_record;
	public String hotelExtend;


	public static class HotelSearchCityObj implements Serializable{
		// History data
		public String display;
		public String displayEnglish;
		public String jumpToDetailUrl;

		public String labelName;
		public String labelId;

		public String tagName;
		public String tagId;
		public String tagTypeName;
		public String tagType;

		// Additional Params A & C
		public String ac_record;
		public String history_record;
		
		
		public HotelCityObject cityEntity;
		public String lat;
		public String lon;
		@Override
		public int hashCode() {
			int result = display != null ? display.hashCode() : 0;
			result = 31 * result + (tagTypeName != null ? tagTypeName.hashCode() : 0);
			return result;
		}
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			// The instanceof check lets subclasses compare equal to this class. Other fields such
			// as cityEntity, lat and lon play no part in equality.
			if (!(o instanceof HotelSearchCityObj)) return false;

			HotelSearchCityObj that = (HotelSearchCityObj) o;

			if (display != null ? !display.equals(that.display) : that.display != null) return false;
			if (tagTypeName != null ? !tagTypeName.equals(that.tagTypeName) : that.tagTypeName != null)
				return false;

			return true;
		}
		
	}

	/**
	 * City record attached to a suggestion. Every value here, including coordinates, the time
	 * offset and the date, is a string.
	 */
	public static class HotelCityObject implements Serializable{
		public String cityId;
		public String cityName;
		public String cityNameEnglish;
		public String cityNameQuanPin;
		public String cityNameJianPin;
		public String cityNameShouPin;
		public String cityNameEnglishInitials;
		public String cityNameEnglishFirstLetter;
		public String cityCenterLongitude;
		public String cityCenterLatitude;
		public String cityTypeID;
		public String cityTypeName;
		public String citySubClassID;
		public String cityParentID;
		public String isGlobalCity;
		public String cityNameLong;
		public String cityNameLongEnglish;
		public String commonCityId;
		public String currentTimeOffset;
		public String currentDate;
	}
}
