/*
 * Holds one location record as a mutable, serializable bean of twenty-one fields, each read and
 * written through a plain getter and setter. Ids and names for area, city, country, province and
 * scenery are stored side by side as independent Strings, and nothing keeps an id consistent with
 * its name, so changing one means setting the other as well. Two separate Integer sort fields and
 * a Long creatTime complete the record, with no logic beyond storage.
 */
package com.qualerel.go.module.database.entity;

import java.io.Serializable;

public class LocationCity implements Serializable {
    private String areaId;
    private String areaName;
    private String categary;
    private String cityName;
    private String cityId;
    private String countryId;
    private String countryName;
    private String displayName;
    private String firstLeter;
    private String fullPinYing;
    /**
     * hotLevel and isHot are independent Strings, so setting one leaves the other unchanged.
     * HotelCity keeps isHot as a Boolean, so copying between the two needs a conversion such as
     * Boolean.parseBoolean(loc.getIsHot()), which yields true only for "true" in any letter case
     * and false for null or any other text.
     */
    private String hotLevel;
    private String isHot;
    private String provinceId;
    private String provinceName;
    private String sceneryId;
    private String sceneryName;
    private String shortName;
    /**
     * sortNo and mSortNo are separate Integers, each null until set; ordering by either with
     * Comparator.comparingInt throws NullPointerException on an unset record, while
     * Comparator.nullsLast(Comparator.naturalOrder()) places such records last.
     */
    private Integer sortNo;
    private Integer mSortNo;
    private Long creatTime;
    private Long id;

    public LocationCity() {
    }

    /**
     * Only id is set; the other twenty fields read back null until their setters are called.
     */
    public LocationCity(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order, and the first seventeen are all Strings, so
     * swapping cityName and cityId, for example, still compiles and stores each value in the other
     * field.
     */
    public LocationCity(String areaId, String areaName, String categary, String cityName, String cityId, String countryId, String countryName, String displayName, String firstLeter, String fullPinYing, String hotLevel, String isHot, String provinceId, String provinceName, String sceneryId, String sceneryName, String shortName, Integer sortNo, Integer mSortNo, Long creatTime, Long id) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.categary = categary;
        this.cityName = cityName;
        this.cityId = cityId;
        this.countryId = countryId;
        this.countryName = countryName;
        this.displayName = displayName;
        this.firstLeter = firstLeter;
        this.fullPinYing = fullPinYing;
        this.hotLevel = hotLevel;
        this.isHot = isHot;
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.sceneryId = sceneryId;
        this.sceneryName = sceneryName;
        this.shortName = shortName;
        this.sortNo = sortNo;
        this.mSortNo = mSortNo;
        this.creatTime = creatTime;
        this.id = id;
    }

    public String getAreaId() {
        return this.areaId;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getCategary() {
        return this.categary;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public String getCountryName() {
        return this.countryName;
    }

    public Long getCreatTime() {
        return this.creatTime;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getFirstLeter() {
        return this.firstLeter;
    }

    public String getFullPinYing() {
        return this.fullPinYing;
    }

    public String getHotLevel() {
        return this.hotLevel;
    }

    public Long getId() {
        return this.id;
    }

    public String getIsHot() {
        return this.isHot;
    }

    /**
     * Under the JavaBeans naming rule getMSortNo yields the property name MSortNo, because two
     * leading capitals are kept, so bean-based mappers see a name that differs from the field
     * mSortNo.
     */
    public Integer getMSortNo() {
        return this.mSortNo;
    }

    public String getProvinceId() {
        return this.provinceId;
    }

    public String getProvinceName() {
        return this.provinceName;
    }

    public String getSceneryId() {
        return this.sceneryId;
    }

    public String getSceneryName() {
        return this.sceneryName;
    }

    public String getShortName() {
        return this.shortName;
    }

    public Integer getSortNo() {
        return this.sortNo;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCategary(String categary) {
        this.categary = categary;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreatTime(Long creatTime) {
        this.creatTime = creatTime;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setFirstLeter(String firstLeter) {
        this.firstLeter = firstLeter;
    }

    public void setFullPinYing(String fullPinYing) {
        this.fullPinYing = fullPinYing;
    }

    public void setHotLevel(String hotLevel) {
        this.hotLevel = hotLevel;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setMSortNo(Integer mSortNo) {
        this.mSortNo = mSortNo;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSceneryId(String sceneryId) {
        this.sceneryId = sceneryId;
    }

    public void setSceneryName(String sceneryName) {
        this.sceneryName = sceneryName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
}
