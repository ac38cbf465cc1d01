/*
 * Serializable second-level filter entry: icons for selected and unselected states, action, text,
 * group and filter codes, an optional corner mark, and nested third-level options.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelSecondarySearchObject implements Serializable {
    public String fType;
    /**
     * 标签类型ID
     */
    public String groupCode;
    public String fTipIcon;
    /**
     * 取消选中时用
     */
    public String fTipIconUnSelected;
    public String fAction;
    public String tagName;
    public String fTipText;
    /**
     * 是否可以打开三级筛选
     */
    public String selectByThree;
    /**
     * Rows of third-level option lists; the constructor sets only the outer list, so each row must
     * be created before adding to it.
     */
    public ArrayList<ArrayList<HotelThirdSearchObject>> hotelThreeTaglist;
    /**
     * Starts as the empty string rather than null.
     */
    public String hotelsearchKeywordTypeId = "";
    public String filterCode;
    public String isHighShow;
    public DiscountCornerMarker cornerMark;

    public HotelSecondarySearchObject() {
        hotelThreeTaglist = new ArrayList<>();
    }
}
