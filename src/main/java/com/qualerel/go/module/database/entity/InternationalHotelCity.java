/*
 * Holds one city record as a mutable, serializable bean of twenty-six fields, each exposed through
 * a plain getter and setter with no checking or conversion. Names in several forms, type data,
 * coordinates, timing values, ordering numbers and five extend_ slots sit side by side, and
 * nothing keeps them consistent with each other. The full constructor lists its parameters in a
 * different order from the field declarations, so positional callers must follow the constructor,
 * not the field list.
 */
package com.qualerel.go.module.database.entity;

import java.io.Serializable;

public class InternationalHotelCity implements Serializable {
    /**
     * Latitude and longitude are Strings, so distance or map math needs Double.parseDouble first,
     * which throws NullPointerException on null and NumberFormatException on "" or other
     * non-numeric text.
     */
    private String cityCenterLatitude;
    private String cityCenterLongitude;
    private String cityId;
    private String cityName;
    private String cityNameEnglish;
    private String cityNameEnglishFirstLetter;
    private String cityNameEnglishInitials;
    private String cityNameJianPin;
    private String cityNameLong;
    private String cityNameLongEnglish;
    private String cityNameQuanPin;
    private String cityNameShouPin;
    private String cityTypeId;
    private String cityTypeName;
    private Boolean isGlobalcity;
    /**
     * createTime is a Long while currentTimeOffset is a String; nothing here converts between them
     * or applies the offset to the time.
     */
    private Long createTime;
    private String currentTimeOffset;
    private String commonCityId;
    /**
     * sort and hot_city are Integers that stay null until set, so on a record built with the
     * id-only constructor, Comparator.comparingInt(InternationalHotelCity::getSort) throws
     * NullPointerException while unboxing. Comparator.comparing(InternationalHotelCity::getSort,
     * Comparator.nullsLast(Comparator.naturalOrder())) places such records last.
     */
    private Integer sort;
    private Integer hot_city;
    /**
     * The extend_ slots have mixed types, three Strings, a Boolean and an Integer, and this class
     * only stores and returns them.
     */
    private String extend_a;
    private String extend_b;
    private String extend_c;
    private Boolean extend_d;
    private Integer extend_e;
    private Long id;

    public InternationalHotelCity() {
    }

    /**
     * Only id is set; the other twenty-five fields stay null, including the Boolean, Integer and
     * Long ones, since every field is a wrapper type.
     */
    public InternationalHotelCity(Long id) {
        this.id = id;
    }

    /**
     * Parameter order differs from field order: cityCenterLatitude and cityCenterLongitude are
     * declared first but come thirteenth and fourteenth here, after cityTypeName. The first
     * fourteen parameters are all Strings, so a shifted or swapped argument still compiles and
     * silently stores text in the wrong field.
     */
    public InternationalHotelCity(String cityId, String cityName, String cityNameEnglish, String cityNameEnglishFirstLetter, String cityNameEnglishInitials, String cityNameJianPin, String cityNameLong, String cityNameLongEnglish, String cityNameQuanPin, String cityNameShouPin, String cityTypeId, String cityTypeName, String cityCenterLatitude, String cityCenterLongitude, Boolean isGlobalcity, Long createTime, String currentTimeOffset, String commonCityId, Integer sort, Integer hot_city, String extend_a, String extend_b, String extend_c, Boolean extend_d, Integer extend_e, Long id) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.cityNameEnglish = cityNameEnglish;
        this.cityNameEnglishFirstLetter = cityNameEnglishFirstLetter;
        this.cityNameEnglishInitials = cityNameEnglishInitials;
        this.cityNameJianPin = cityNameJianPin;
        this.cityNameLong = cityNameLong;
        this.cityNameLongEnglish = cityNameLongEnglish;
        this.cityNameQuanPin = cityNameQuanPin;
        this.cityNameShouPin = cityNameShouPin;
        this.cityTypeId = cityTypeId;
        this.cityTypeName = cityTypeName;
        this.cityCenterLatitude = cityCenterLatitude;
        this.cityCenterLongitude = cityCenterLongitude;
        this.isGlobalcity = isGlobalcity;
        this.createTime = createTime;
        this.currentTimeOffset = currentTimeOffset;
        this.commonCityId = commonCityId;
        this.sort = sort;
        this.hot_city = hot_city;
        this.extend_a = extend_a;
        this.extend_b = extend_b;
        this.extend_c = extend_c;
        this.extend_d = extend_d;
        this.extend_e = extend_e;
        this.id = id;
    }

    public String getCityCenterLatitude() {
        return this.cityCenterLatitude;
    }

    public String getCityCenterLongitude() {
        return this.cityCenterLongitude;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCityNameEnglish() {
        return this.cityNameEnglish;
    }

    public String getCityNameEnglishFirstLetter() {
        return this.cityNameEnglishFirstLetter;
    }

    public String getCityNameEnglishInitials() {
        return this.cityNameEnglishInitials;
    }

    public String getCityNameJianPin() {
        return this.cityNameJianPin;
    }

    public String getCityNameLong() {
        return this.cityNameLong;
    }

    public String getCityNameLongEnglish() {
        return this.cityNameLongEnglish;
    }

    public String getCityNameQuanPin() {
        return this.cityNameQuanPin;
    }

    public String getCityNameShouPin() {
        return this.cityNameShouPin;
    }

    public String getCityTypeId() {
        return this.cityTypeId;
    }

    public String getCityTypeName() {
        return this.cityTypeName;
    }

    public String getCommonCityId() {
        return this.commonCityId;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public String getCurrentTimeOffset() {
        return this.currentTimeOffset;
    }

    public String getExtend_a() {
        return this.extend_a;
    }

    public String getExtend_b() {
        return this.extend_b;
    }

    public String getExtend_c() {
        return this.extend_c;
    }

    public Boolean getExtend_d() {
        return this.extend_d;
    }

    public Integer getExtend_e() {
        return this.extend_e;
    }

    public Integer getHot_city() {
        return this.hot_city;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * getIsGlobalcity returns a Boolean that is null until set, so if (c.getIsGlobalcity()) throws
     * NullPointerException on an unset record, while Boolean.TRUE.equals(c.getIsGlobalcity())
     * treats null as false.
     */
    public Boolean getIsGlobalcity() {
        return this.isGlobalcity;
    }

    public Integer getSort() {
        return this.sort;
    }

    public void setCityCenterLatitude(String cityCenterLatitude) {
        this.cityCenterLatitude = cityCenterLatitude;
    }

    public void setCityCenterLongitude(String cityCenterLongitude) {
        this.cityCenterLongitude = cityCenterLongitude;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityNameEnglish(String cityNameEnglish) {
        this.cityNameEnglish = cityNameEnglish;
    }

    public void setCityNameEnglishFirstLetter(String cityNameEnglishFirstLetter) {
        this.cityNameEnglishFirstLetter = cityNameEnglishFirstLetter;
    }

    public void setCityNameEnglishInitials(String cityNameEnglishInitials) {
        this.cityNameEnglishInitials = cityNameEnglishInitials;
    }

    public void setCityNameJianPin(String cityNameJianPin) {
        this.cityNameJianPin = cityNameJianPin;
    }

    public void setCityNameLong(String cityNameLong) {
        this.cityNameLong = cityNameLong;
    }

    public void setCityNameLongEnglish(String cityNameLongEnglish) {
        this.cityNameLongEnglish = cityNameLongEnglish;
    }

    public void setCityNameQuanPin(String cityNameQuanPin) {
        this.cityNameQuanPin = cityNameQuanPin;
    }

    public void setCityNameShouPin(String cityNameShouPin) {
        this.cityNameShouPin = cityNameShouPin;
    }

    public void setCityTypeId(String cityTypeId) {
        this.cityTypeId = cityTypeId;
    }

    public void setCityTypeName(String cityTypeName) {
        this.cityTypeName = cityTypeName;
    }

    public void setCommonCityId(String commonCityId) {
        this.commonCityId = commonCityId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTimeOffset(String currentTimeOffset) {
        this.currentTimeOffset = currentTimeOffset;
    }

    public void setExtend_a(String extend_a) {
        this.extend_a = extend_a;
    }

    public void setExtend_b(String extend_b) {
        this.extend_b = extend_b;
    }

    public void setExtend_c(String extend_c) {
        this.extend_c = extend_c;
    }

    public void setExtend_d(Boolean extend_d) {
        this.extend_d = extend_d;
    }

    public void setExtend_e(Integer extend_e) {
        this.extend_e = extend_e;
    }

    public void setHot_city(Integer hot_city) {
        this.hot_city = hot_city;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsGlobalcity(Boolean isGlobalcity) {
        this.isGlobalcity = isGlobalcity;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
