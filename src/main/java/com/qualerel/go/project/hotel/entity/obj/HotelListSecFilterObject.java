/*
 * One secondary filter entry on the list page: original and processed names, tag id, status
 * string, its drop-down View, a corner mark and two behaviour flags. Unlike the other types here
 * it is not Serializable.
 */
package com.qualerel.go.project.hotel.entity.obj;

import android.view.View;

public class HotelListSecFilterObject {

    public String originName;
    /**
     * 处理过的mainName
     */
    public String nowName;
    public String tagId;
    public String itemStatus;
    /**
     * 页面dropView
     */
    public View dropView;
    /**
     * 是否可以展开
     */
    public boolean isExpandable;
    /** 角标（如满减、折扣等） */
    public DiscountCornerMarker cornerMark;
    /** 是否直接点击（如距离、排序等） */
    public boolean isDirectJump;
}
