/*
 * Holds the stay-in city list response and a city wrapper built on the HotelCity database entity.
 * HotelCityInfo adapts a HotelCity to CityInfo: getCName() supplies the shown name, getCId()
 * supplies the value, and sortId orders the cities.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.database.entity.HotelCity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetStayInCityResBody implements Serializable{
	
	public ArrayList<HotelCity> hotelCityList;
	/**
	 * Starts as an empty list, unlike hotelCityList, which stays null until assigned.
	 */
	public ArrayList<HotelCity> HotHotelCheckCityInfo=new ArrayList<HotelCity>();
	public String dataVersion;
	public String hotelExtend;
	
	public static class HotelCityInfo extends HotelCity implements CityInfo<HotelCityInfo>{
		@Override
		public String getShowName() {
			return getCName();
		}

		public String getValue() {
			return getCId();
		}

		@Override
		public int compareTo(HotelCityInfo another) {
			int sortId = getSortId();
			int anotherSortId = another.getSortId();
			return sortId-anotherSortId;
		}

		public HotelCityInfo() {
		}

		/**
		 * Copies each listed field from the given HotelCity. Any field not listed keeps its
		 * default.
		 */
		public HotelCityInfo(HotelCity city) {
			setCId(city.getCId());
			setKId(city.getKId());
			setCName(city.getCName());
			setSName(city.getSName());
			setCPY(city.getCPY());
			setCType(city.getCType());
			setCPYS(city.getCPYS());
			setSortId(city.getSortId());
			setCreatTime(city.getCreatTime());
			setIsHot(city.getIsHot());
			setId(city.getId());
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof HotelCityInfo)) {
				return super.equals(o);
			}

			return this.getCName().equals(((HotelCityInfo) o).getCName());
		}
	}
}
