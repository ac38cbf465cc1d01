/*
 * Describes one display tag by id, name, description and colour, all as Strings.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class CommonTagInfo implements Serializable {
    /**
     * 标签ID
     */
    public String tagId;
    /**
     * 标签名
     */
    public String tagName;
    /**
     * 标签描述
     */
    public String tagDescription;
    /**
     * 标签颜色区分
     */
    public String tagColor;
}
