/*
 * Holds a recommended-hotel campaign: its name, an isCache refresh flag, and a list of hotels with
 * scores, prices and a score tag.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListHotSuperHotelResBody implements Serializable{
    public String recommendName;// 活动名称
    public String isCache;// 是否需要更新本地数据,1:是，0：否
    public String hotelExtend; // 扩展字段
    public ArrayList<HotSuperHotel> hotelList; // 酒店列表


    public class HotSuperHotel implements Serializable{
        public String hotelId;  // 酒店id
        public String hotelName;   // 酒店名称
        public String commentNum;   // 点评数量 50个点评
        public ScoreDesc scoreDesc; // 标签
        public String avgCmtScore;  // 点评分数4.8
        public String imagePath;    // 图片路径
        public String oneWord;  // 点评信息
        public String lowestPrice;  // 最低价格 ￥1112
    }

    public class ScoreDesc implements Serializable{
        public String tagName;// 标签名称
        public String tagColor;// 标签颜色
        /**
         * This is an ordering number held as text. Numeric sorting needs parsing, because string
         * comparison would put "10" before "2".
         */
        public String tagOrderNo;// 排序号 例:1热榜，2精选等。按递增顺序排
    }
}
