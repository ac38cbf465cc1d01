/*
 * Serializable tag with an id, name, type code, note and tip, plus location given both as separate
 * lat and lon strings and as a latlon string.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 攻略酒店返回的tag
 */
public class TagInfo implements Serializable {
    public String tagId;
    public String tagName;//标签名称
    public String tagType;//1景点标签2酒店标签3餐饮标签
    public String tagNote;
    public String lat;
    public String lon;
    public String latlon;
    public String tagTip;//标签备注
}
