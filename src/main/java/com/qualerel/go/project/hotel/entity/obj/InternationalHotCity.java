/*
 * Serializable city record for a hot-city list, with the same name, type, coordinate and sort
 * fields as the update record plus regionHotelCount and regionRanking. All values are strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InternationalHotCity implements Serializable {
    public String cityId;
    public String cityName;
    public String cityNameEnglish;
    public String cityNameEnglishFirstLetter;
    public String cityNameEnglishInitials;
    public String cityNameJianPin;
    public String cityNameLong;
    public String cityNameLongEnglish;
    public String cityNameQuanPin;
    public String cityNameShouPin;
    public String citySubClassID;
    public String cityTypeID;
    public String cityTypeName;
    /**
     * sort is a string here, so ordering by it as a number needs a parse first, and plain string
     * comparison puts "10" before "9".
     */
    public String sort;
    public String cityCenterLatitude;
    public String cityCenterLongitude;
    public String currentDate;
    public String currentTimeOffset;
    public String regionHotelCount;
    public String isGlobalCity;
    public String commonCityId;
    public String regionRanking;
    public String cityParentID;
}
