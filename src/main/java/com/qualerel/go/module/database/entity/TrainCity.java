/*
 * Holds one train-city record as a mutable, serializable bean of nine String fields with matching
 * getters and setters. Unlike the other entity classes beside it, it has no id field and no
 * id-only constructor, so an instance carries no numeric key and can only be built empty or fully
 * filled.
 */
package com.qualerel.go.module.database.entity;

import java.io.Serializable;

public class TrainCity implements Serializable {
    private String cName;
    private String cPY;
    private String cPYS;
    private String cNum;
    private String cityName;
    private String sign;
    /**
     * substations is stored as one String and returned unchanged; any structure inside it has to
     * be handled by the code that reads it.
     */
    private String substations;
    private String hot;
    private String group;

    public TrainCity() {
    }

    /**
     * All nine arguments are positional Strings, so a swap such as cName with cityName compiles
     * without error; the order matches the field declarations.
     */
    public TrainCity(String cName, String cPY, String cPYS, String cNum, String cityName, String sign, String substations, String hot, String group) {
        this.cName = cName;
        this.cPY = cPY;
        this.cPYS = cPYS;
        this.cNum = cNum;
        this.cityName = cityName;
        this.sign = sign;
        this.substations = substations;
        this.hot = hot;
        this.group = group;
    }

    public String getCName() {
        return this.cName;
    }

    public String getCNum() {
        return this.cNum;
    }

    public String getCPY() {
        return this.cPY;
    }

    public String getCPYS() {
        return this.cPYS;
    }

    public String getCityName() {
        return this.cityName;
    }

    public String getGroup() {
        return this.group;
    }

    public String getHot() {
        return this.hot;
    }

    public String getSign() {
        return this.sign;
    }

    public String getSubstations() {
        return this.substations;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setCNum(String cNum) {
        this.cNum = cNum;
    }

    public void setCPY(String cPY) {
        this.cPY = cPY;
    }

    public void setCPYS(String cPYS) {
        this.cPYS = cPYS;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSubstations(String substations) {
        this.substations = substations;
    }
}
