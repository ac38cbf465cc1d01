/*
 * Holds one city-and-airport record as a mutable, serializable bean of eleven fields, ten Strings
 * plus a Long id, each with a plain getter and setter. Nothing here links cityCode to airportCode
 * or checks any value, so a record holds whatever the last constructor or setter call put in.
 */
package com.qualerel.go.module.database.entity;

import java.io.Serializable;

public class InternalFlightCity implements Serializable {
    private String cityName;
    private String cityCode;
    private String airportName;
    private String cityENName;
    private String airportCode;
    /**
     * hot and sort are held as Strings, so ordering records by getSort() compares text: "10" comes
     * before "9" because '1' is less than '9'. Convert with Integer.parseInt first, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String hot;
    private String cityPY;
    private String cityPYS;
    private String cityPYF;
    private String sort;
    private Long id;

    public InternalFlightCity() {
    }

    /**
     * Only id is set; all ten String fields stay null until their setters are called.
     */
    public InternalFlightCity(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the field declaration order, and all ten before id are Strings, so the
     * compiler cannot catch two swapped arguments such as cityCode and airportCode.
     */
    public InternalFlightCity(String cityName, String cityCode, String airportName, String cityENName, String airportCode, String hot, String cityPY, String cityPYS, String cityPYF, String sort, Long id) {
        this.cityName = cityName;
        this.cityCode = cityCode;
        this.airportName = airportName;
        this.cityENName = cityENName;
        this.airportCode = airportCode;
        this.hot = hot;
        this.cityPY = cityPY;
        this.cityPYS = cityPYS;
        this.cityPYF = cityPYF;
        this.sort = sort;
        this.id = id;
    }

    public String getAirportCode() {
        return this.airportCode;
    }

    public String getAirportName() {
        return this.airportName;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCityENName() {
        return this.cityENName;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getCityPY() {
        return this.cityPY;
    }

    public String getCityPYF() {
        return this.cityPYF;
    }

    public String getCityPYS() {
        return this.cityPYS;
    }

    public String getHot() {
        return this.hot;
    }

    public Long getId() {
        return this.id;
    }

    public String getSort() {
        return this.sort;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityENName(String cityENName) {
        this.cityENName = cityENName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityPY(String cityPY) {
        this.cityPY = cityPY;
    }

    public void setCityPYF(String cityPYF) {
        this.cityPYF = cityPYF;
    }

    public void setCityPYS(String cityPYS) {
        this.cityPYS = cityPYS;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
