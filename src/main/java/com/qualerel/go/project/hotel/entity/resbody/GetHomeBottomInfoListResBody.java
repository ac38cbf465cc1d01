/*
 * Feeds the bottom of the hotel home page with two blocks. orderInfo is a titled list of the
 * user's orders, where each OrderItem carries dates, hotel and room names, status, address and
 * action buttons. recommendInfo is a titled list of recommended hotels with a count of how many
 * show at first. Every nested type is static and Serializable.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * <p/>
 * 酒店首页底部信息接口信息（替换底部酒店推荐信息）
 */
public class GetHomeBottomInfoListResBody implements Serializable {
    /**
     * One button on an order card. tagLink is the page it opens.
     */
    public static class OrderButton implements Serializable {
        /**
         * 按钮名称 仅支持输入2个中文(如“去支付”、“去评价”)
         */
        public String tagName;
        /**
         * H5页面链接
         */
        public String tagLink;
    }

    public static class OrderItem implements Serializable {
        /**
         * 点击跳转连接 H5页面链接(增加一个,订单详情跳转)
         */
        public String jumpUrl;
        /**
         * 图片
         */
        public String imagePath;
        /**
         * 酒店起始住离时间
         */
        public String comeDate;
        /**
         * Paired with comeDate to give the stay range, both as text.
         */
        public String leaveDate;
        /**
         * 房间名称
         */
        public String roomName;
        public String hotelName;
        /**
         * Status shown as text, not a typed code.
         */
        public String orderStatus;
        /**
         * 酒店地址
         */
        public String hotelAddress;

        /**
         * Buttons for this order card. It has no initializer, so it stays null unless set.
         */
        public ArrayList<OrderButton> orderButtons;
    }

    /**
     * defaultNumber is text, so parse it to know how many entries of recommendList to show first.
     * For example, "3" with five entries shows three, and the other two wait for the view-more
     * action.
     */
    public static class RecommendInfo implements Serializable {
        /**
         * 推荐标题:大家都在选“推荐酒店”
         */
        public String recommendTitle;
        /**
         * 该字段代表 默认展示几家，其余的shi需要点击查看更多
         */
        public String defaultNumber;
        /**
         * 推荐列表
         */
        public ArrayList<HomeRecommendObj> recommendList;
    }

    /**
     * Same fields as GetHomeRecommendResBody.HomeRecommendObj, but a separate Serializable type,
     * so changing one does not change the other.
     */
    public static class HomeRecommendObj implements Serializable {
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

    /**
     * Same shape as GetHomeRecommendResBody.ScoreDescObj, kept as its own type.
     */
    public static class ScoreDescObj implements Serializable {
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
     * tipOrderCount is text, and infoList holds the order cards themselves.
     */
    public static class OrderInfo implements Serializable {
        /**
         * 订单信息标题
         */
        public String infoTitle;
        /**
         * 订单状态
         */
        public String tipOrderStatus;
        /**
         * 订单数量
         */
        public String tipOrderCount;

        /**
         * TIp
         */
        public String infoTips;

        /**
         * 订单列表信息
         */
        public ArrayList<OrderItem> infoList;
    }

    /**
     * 扩展节点
     */
    public String hotelExtend;

    /**
     * 我的订单模块
     */
    public OrderInfo orderInfo;

    /**
     * 酒店推荐
     */
    public RecommendInfo recommendInfo;

}
