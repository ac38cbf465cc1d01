/*
 * One left-column filter category, with its tag ids, the chosen count as text, and the
 * right-column options listed under it.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.util.ArrayList;

/**
 * 查询筛选项--->关键词搜索栏的一条
 * 
 */
public class HotelFilterLeftPart {
    public boolean isMuti;
    public String tagName;//品牌
    public String tagId;//001
    public String tagTypeId;
    public String chosenNum;//12
    public ArrayList<HotelFilterRightPart> rightParts;
}
