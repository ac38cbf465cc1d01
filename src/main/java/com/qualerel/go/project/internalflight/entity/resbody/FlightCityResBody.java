/*
 * Airport list response: a data version, a cache flag and AirportInfo entries, each an
 * InternalFlightCity adapted to CityInfo.
 */
package com.qualerel.go.project.internalflight.entity.resbody;

import com.qualerel.go.module.city.CityInfo;
import com.qualerel.go.module.database.entity.InternalFlightCity;
import com.qualerel.utils.string.StringParser;

import java.util.ArrayList;

/**
 * 获取机场字典列表对象
 */

public class FlightCityResBody {

    /** 数据版本号 */
    public String dataVersion;

    /** 是否缓存，默认0客户端可以根据数据版本号调用缓存，若为1表示不能读取缓存，必须调用最新数据 */
    public String isCache;

    public ArrayList<AirportInfo> airportInfoList;

    public static class AirportInfo extends InternalFlightCity implements CityInfo<AirportInfo>{

        public AirportInfo() {
        }

        /**
         * Copies ten properties through their setters; anything else InternalFlightCity holds
         * keeps its default.
         */
        public AirportInfo(InternalFlightCity internalFlightCity) {
            setHot(internalFlightCity.getHot());
            setAirportCode(internalFlightCity.getAirportCode());
            setAirportName(internalFlightCity.getAirportName());
            setCityCode(internalFlightCity.getCityCode());
            setCityENName(internalFlightCity.getCityENName());
            setCityName(internalFlightCity.getCityName());
            setCityPY(internalFlightCity.getCityPY());
            setCityPYF(internalFlightCity.getCityPYF());
            setId(internalFlightCity.getId());
            setSort(internalFlightCity.getSort());
        }

        /**
         * The display text is the city name while the value is the airport code, so two airports
         * in one city show the same text.
         */
        @Override
        public String getShowName() {
            return this.getCityName();
        }

        public String getValue() {
            return this.getAirportCode();
        }

        /**
         * Subtracts the parsed sort values: 3 against 10 gives -7, so this entry sorts first.
         */
        @Override
        public int compareTo(AirportInfo another) {
            return StringParser.parseIntValue(this.getSort()) - StringParser.parseIntValue(another.getSort());
        }

        @Override
        public boolean equals(Object obj) {
            // Equality rests on the city name alone, and this entry's name must be non-null; other
            // objects use the inherited equals.
            if (obj instanceof AirportInfo) {
                return this.getCityName().equals(((AirportInfo)obj).getCityName());
            }
            return super.equals(obj);
        }
    }
}
