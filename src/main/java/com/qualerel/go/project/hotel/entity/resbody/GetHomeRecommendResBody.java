/*
 * Returns recommended hotels for the home page, each with photo, area, name, star, score, review
 * count, price, discount and a coloured score label, plus extension text. Unlike the matching
 * types in GetHomeBottomInfoListResBody, none of these types implement Serializable.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.util.ArrayList;

/**
 * <p/>
 * 酒店首页信息接口信息
 */
public class GetHomeRecommendResBody {
    /**
     * Static nested class. Every value here, prices and scores included, is a string, so parse it
     * before sorting or comparing.
     */
    public static class HomeRecommendObj {
        /**
         * 酒店id
         */
        public String hotelID;
        /**
         * 酒店首页图片链接地址
         */
        public String hotelPhoto;
        /**
         * 酒店商圈名称
         */
        public String bdName;

        /**
         * 酒店名称
         */
        public String hotelName;
        /**
         * 酒店星级
         */
        public String hotelStar;
        /**
         * 平均分
         */
        public String avgScore;
        /**
         * 点评条数
         */
        public String cmNum;

        /**
         * 城市ID
         */
        public String batchNo;
        /**
         * app价格，最终价格
         */
        public String appPrice;
        /**
         * 折扣价格"×.×折"
         */
        public String discountAmount;
        /**
         * 分享描述
         */
        public String sourceTag;
        /**
         * 得分描述
         */
        public ScoreDescObj scoreDesc;
    }

    public static class ScoreDescObj {
        /**
         * 得分描述名称
         */
        public String tagName;
        /**
         * 文本颜色
         */
        public String tagColor;

    }

    /**
     * 扩展节点
     */
    public String hotelExtend;

    /**
     * 酒店推荐
     */
    public ArrayList<HomeRecommendObj> homeRecommendList;
}
