/*
 * Serializable record of one search keyword: its name, id, type, three pinyin forms, version,
 * modify type, hot-sort index and member id, all strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class HotelOrderKeyWordObject implements Serializable {
    public String keywordName;
    public String keywordId;
    public String keywordType;
    public String py;
    public String pyf;
    public String pys;
    public String version;
    public String modifyType;
    public String hotSortIndex;
    public String memberId;
}
