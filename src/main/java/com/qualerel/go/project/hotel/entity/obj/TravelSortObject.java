/*
 * Sort option with an id, a name and a default flag; DEFAULT_KEY holds "1", the value the
 * isDefault comment gives for a default option.
 */
package com.qualerel.go.project.hotel.entity.obj;

/**
 * 攻略酒店排序
 */
public class TravelSortObject {
    public final static String DEFAULT_KEY = "1";
    //排序id
    public String oId;
    public String oName;
    public String isDefault;//是否默认，是-1，否-0
}
