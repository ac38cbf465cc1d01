package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 列表页筛选结构体
 */
public class HotelListFilterObj implements Serializable {

    /**
     * 标题
     */
    public String title;

    /**
     * 筛选标签
     */
    public List<HotelListFilterItemObj> item = new ArrayList<HotelListFilterItemObj>();

    /**
     * 是否是单选
     */
    public boolean isRadio;
}
