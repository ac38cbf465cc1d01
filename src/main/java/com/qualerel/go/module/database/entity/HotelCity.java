/*
 * Holds one city record as a mutable, serializable bean of eleven wrapper-typed fields, each read
 * and written through a plain getter and setter with no validation or derived values. Instances
 * start empty, with only an id, or fully filled by a positional constructor.
 */
package com.qualerel.go.module.database.entity;

import java.io.Serializable;

public class HotelCity implements Serializable {
    private String cId;
    private String kId;
    private String cName;
    private String sName;
    private String cPY;
    private String cType;
    private String cPYS;
    /**
     * sortId is an Integer and stays null until set, so unboxing it, as in int s = new
     * HotelCity(5L).getSortId(), throws NullPointerException.
     */
    private Integer sortId;
    private Long creatTime;
    /**
     * Being a Boolean, isHot has three states, true, false and null, so if (city.getIsHot())
     * throws NullPointerException on an unset record while Boolean.TRUE.equals(city.getIsHot())
     * treats null as false.
     */
    private Boolean isHot;
    private Long id;

    public HotelCity() {
    }

    public HotelCity(Long id) {
        this.id = id;
    }

    /**
     * The first seven arguments are all Strings, so two swapped arguments still compile; the order
     * matches the field declarations, which keeps the two lists easy to align when a field is
     * added.
     */
    public HotelCity(String cId, String kId, String cName, String sName, String cPY, String cType, String cPYS, Integer sortId, Long creatTime, Boolean isHot, Long id) {
        this.cId = cId;
        this.kId = kId;
        this.cName = cName;
        this.sName = sName;
        this.cPY = cPY;
        this.cType = cType;
        this.cPYS = cPYS;
        this.sortId = sortId;
        this.creatTime = creatTime;
        this.isHot = isHot;
        this.id = id;
    }

    /**
     * Under the JavaBeans naming rule a getter like getCId yields the property name CId, because
     * two leading capitals are kept, so bean-based mappers see a name that differs from the field
     * cId.
     */
    public String getCId() {
        return this.cId;
    }

    public String getCName() {
        return this.cName;
    }

    public String getCPY() {
        return this.cPY;
    }

    public String getCPYS() {
        return this.cPYS;
    }

    public String getCType() {
        return this.cType;
    }

    public Long getCreatTime() {
        return this.creatTime;
    }

    public Long getId() {
        return this.id;
    }

    public Boolean getIsHot() {
        return this.isHot;
    }

    public String getKId() {
        return this.kId;
    }

    public String getSName() {
        return this.sName;
    }

    public Integer getSortId() {
        return this.sortId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public void setCName(String cName) {
        this.cName = cName;
    }

    public void setCPY(String cPY) {
        this.cPY = cPY;
    }

    public void setCPYS(String cPYS) {
        this.cPYS = cPYS;
    }

    public void setCType(String cType) {
        this.cType = cType;
    }

    public void setCreatTime(Long creatTime) {
        this.creatTime = creatTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsHot(Boolean isHot) {
        this.isHot = isHot;
    }

    public void setKId(String kId) {
        this.kId = kId;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public void setSortId(Integer sortId) {
        this.sortId = sortId;
    }
}
