/*
 * Serializable batch of city records tagged with a data version. The nested
 * InternationalHotelCityInfo wraps a stored InternationalHotelCity as a CityInfo so it can be
 * sorted by its sort value, shown by name, valued by id and compared by name.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.database.entity.InternationalHotelCity;

import java.io.Serializable;
import java.util.List;

public class InternationalCityListUpdateObj implements Serializable {
    public String dataVersion;
    public List<InternationalCityForUpdateObj> cityList;

    /**
     * Extends the stored city entity and implements CityInfo with itself as the type parameter, so
     * compareTo receives this same type.
     */
    public static class InternationalHotelCityInfo extends InternationalHotelCity implements CityInfo<InternationalHotelCityInfo> {

        /**
         * Leaves every inherited field at its default, for callers that fill it through setters.
         */
        public InternationalHotelCityInfo() {

        }

        /**
         * Copies each listed field from city through its getter and setter, id included, so later
         * changes to city do not touch this object; a null city throws NullPointerException at the
         * first getter.
         */
        public InternationalHotelCityInfo(InternationalHotelCity city) {
            setCityId(city.getCityId());
            setCityName(city.getCityName());
            setCityNameEnglish(city.getCityNameEnglish());
            setCityNameEnglishFirstLetter(city.getCityNameEnglishFirstLetter());
            setCityNameEnglishInitials(city.getCityNameEnglishInitials());
            setCityNameJianPin(city.getCityNameJianPin());
            setCityNameLong(city.getCityNameLong());
            setCityNameLongEnglish(city.getCityNameLongEnglish());
            setCityNameQuanPin(city.getCityNameQuanPin());
            setCityNameShouPin(city.getCityNameShouPin());
            setCityTypeId(city.getCityTypeId());
            setCityTypeName(city.getCityTypeName());
            setCityCenterLatitude(city.getCityCenterLatitude());
            setCityCenterLongitude(city.getCityCenterLongitude());
            setIsGlobalcity(city.getIsGlobalcity());
            setCreateTime(city.getCreateTime());
            setCurrentTimeOffset(city.getCurrentTimeOffset());
            setCommonCityId(city.getCommonCityId());
            setSort(city.getSort());
            setHot_city(city.getHot_city());
            setExtend_a(city.getExtend_a());
            setExtend_b(city.getExtend_b());
            setExtend_c(city.getExtend_c());
            setExtend_d(city.getExtend_d());
            setExtend_e(city.getExtend_e());
            setId(city.getId());
        }

        /**
         * Orders by ascending sort value: sorts 3 and 7 give 3 - 7 = -4, so the first city comes
         * earlier; values more than Integer.MAX_VALUE apart wrap and flip the sign.
         */
        @Override
        public int compareTo(InternationalHotelCityInfo another) {
            return getSort() - another.getSort();
        }

        @Override
        public String getShowName() {
            return getCityName();
        }

        /**
         * Returns the city id, while getShowName returns the name.
         */
        public String getValue() {
            return getCityId();
        }

        /**
         * Two InternationalHotelCityInfo objects are equal when their city names match, even if
         * their ids differ; other objects fall back to the superclass equals. A null name on this
         * object throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof InternationalHotelCityInfo) {
                return getCityName().equals(((InternationalHotelCityInfo) o).getCityName());
            } else {
                return super.equals(o);
            }
        }
    }
}
