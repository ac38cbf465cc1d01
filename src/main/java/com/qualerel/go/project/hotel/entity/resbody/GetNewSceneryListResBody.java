/*
 * Holds one page of scenic spots for a hotel map. scenerys starts as an empty list, so it is never
 * null on a new instance, while pageInfo starts null.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.global.entity.PageInfo;
import com.qualerel.go.project.hotel.entity.obj.HotelMapSceneryItem;

import java.io.Serializable;
import java.util.ArrayList;

public class GetNewSceneryListResBody implements Serializable {
    public ArrayList<HotelMapSceneryItem> scenerys = new ArrayList<HotelMapSceneryItem>();

    public PageInfo pageInfo;

    public String hotelExtend; //扩展字段
}
