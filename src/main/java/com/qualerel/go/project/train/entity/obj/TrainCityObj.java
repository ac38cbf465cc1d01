/*
 * Describes a city for a city picker: it supplies the display name and id through CityInfo and
 * sorts cities by prefix letter, then by short pinyin name.
 */
package com.qualerel.go.project.train.entity.obj;

import com.qualerel.go.module.city.CityInfo;

public class TrainCityObj implements CityInfo<TrainCityObj> {
    private String cityId;
    private String cityName;
    private String provinceId;
    private String provinceName;
    private Long id;
    private String type;
    private String cityShortName;
    private String pyShortName;
    private String cityPrefixLetter;
    private String cityPY;
    private String cityType;

    @Override
    public String getShowName() {
        // The picker shows cityShortName, not cityName.
        return cityShortName;
    }

    /**
     * 获取当前的城市ID
     */
    public String getValue() {
        // Returns cityId, not the Long id field.
        return cityId;
    }

    @Override
    public int compareTo(TrainCityObj o) {
        // Sorts by cityPrefixLetter, and only on a tie by pyShortName. Example: ("B","bj") against
        // ("B","bd") ties on "B", then "bj" vs "bd" gives a positive result, so "bd" sorts first.
        int value = compareNullable(cityPrefixLetter, o.cityPrefixLetter);
        if (value == 0) {
            value = compareNullable(pyShortName, o.pyShortName);
        }
        return value;
    }

    /**
     * Null sorts after any non-null value: (null,"A") returns 1, ("A",null) returns -1, two nulls
     * return 0; otherwise plain String.compareTo.
     */
    private static int compareNullable(String a, String b) {
        if (a == null) {
            return b == null ? 0 : 1;
        }
        if (b == null) {
            return -1;
        }
        return a.compareTo(b);
    }
}
