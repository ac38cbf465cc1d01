/*
 * Carries a star filter string, an international flag and the left and right price filter indices.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;

public class PriceAndStarInfo implements Serializable {
    public String starStr;
    public boolean isInternational;
    public int priceLeftIndex; //传递国内左边搜索的筛选的索引
    public int priceRightIndex; //传递国内右边搜索的筛选的索引

}
