/*
 * List cell for a popular-hotel entry: ids, name, price, comment count, score, image path and a
 * score description.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.resbody.GetListHotSuperHotelResBody;

/**
 * 列表页人气爆棚的实体对象
 */
public class HotelListHotSuperItem extends HotelListCell {
    public String recommendName;
    public String hotelId;
    public String hotelName;
    public String oneWord;
    public String lowestPrice;
    public String commentNum;
    public String avgCmtScore;
    /**
     * Its type is the ScoreDesc nested in GetListHotSuperHotelResBody, not a type from this
     * package.
     */
    public GetListHotSuperHotelResBody.ScoreDesc scoreDesc;
    public String imagePath;
}
