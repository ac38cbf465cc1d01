package com.qualerel.go.project.hotel.entity.obj;

/**
 * 列表页筛选项
 */
public class HotelListFilterItemObj {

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

    /**
     * Defaults to 0 when not set.
     */
    public int filterType;

}
