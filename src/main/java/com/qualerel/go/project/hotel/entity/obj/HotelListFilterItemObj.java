/*
 * Serializable filter option holding a selection flag, a value, a display name and an int
 * filterType.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

/**
 * 列表页筛选项
 */
public class HotelListFilterItemObj implements Serializable {

    /**
     * 是否被选择
     */
    public boolean isSelected;
    /**
     * 值
     */
    public String value;

    /**
     * 筛选显示名字
     */
    public String name;

    public int filterType;

}
