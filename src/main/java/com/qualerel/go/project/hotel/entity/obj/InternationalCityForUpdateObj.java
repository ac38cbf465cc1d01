/*
 * Serializable city record from a city list update, with the name in several spellings, type and
 * parent ids, center coordinates, sort key, current date and time offset, all held as strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class InternationalCityForUpdateObj implements Serializable {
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
    public String cityParentID;
    public String citySubClassID;
    public String cityTypeID;
    public String cityTypeName;
    public String cityCenterLatitude;
    public String cityCenterLongitude;
    public String currentDate;
    public String isGlobalCity;
    public String sort;
    public String currentTimeOffset;

    /**
     * commonCityId and operation travel with each record; ctiyNameJianPin is a field separate from
     * cityNameJianPin and can hold a different value.
     */
    public String commonCityId;
    public String operation;
    public String ctiyNameJianPin;
}
