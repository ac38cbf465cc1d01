/*
 * One filter group: its id and name, String flags such as canMultiSelect, an int sortNo and its
 * option list.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 筛选条目信息
 */
public class FilterItem implements Serializable {
    public String canMultiSelect;
    public String fId;
    public String fName;
    public String isShow;
    public String isDisableRange;
    public String iconUrl; // 菜单图标URL地址
    public int sortNo;
    public String filterType;
    /**
     * Null until assigned. sortNo defaults to 0 when it is not set.
     */
    public ArrayList<FilterOption> filterOptions;
}
