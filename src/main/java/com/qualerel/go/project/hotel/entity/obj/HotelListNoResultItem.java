/*
 * List cell holding a total-count string, an isRcmd flag and a SearchCondition.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.query.SearchCondition;

public class HotelListNoResultItem extends HotelListCell {
    public String totalCount;
    public boolean isRcmd;
    public SearchCondition hotelSearchCondition;
}
