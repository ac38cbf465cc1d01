/*
 * Serializable city record from the hotel service, with ids, city and province names, full and
 * abbreviated pinyin, type, and sort id, all kept as strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 酒店接口返回城市数据
 * 
 */
public class HotelHolidayCity implements Serializable {

    public String cId;

    public String kId;

    /**
     * 城市名称
     */
    public String cName;

    /**
     * 省市名称
     */
    public String sName;

    /**
     * 城市拼音 全拼
     */
    public String cPY;

    /**
     * 城市拼音 缩写
     */
    public String cPYS;

    /**
     * 城市类型
     */
    public String cType;

    /**
     * 排序id
     */
    public String sortId;

}
