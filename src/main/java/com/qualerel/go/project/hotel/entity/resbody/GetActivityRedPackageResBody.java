/*
 * Reports first-order red packet claims: cellType gives the overall state, giftBatchNo the claimed
 * batch, and redPackageEntityList each packet with its value, batch, title and yes-or-no flags.
 * shareRedPackageEntity holds the content for sharing a split packet by link or QR code.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首单领取红包
 */
public class GetActivityRedPackageResBody implements Serializable {
    public String hotelExtend;
    /**
     * 领取状态 0：全部未领取 1：全部已领取 2：部分领取
     */
    public String cellType;
    /**
     * 已领取红包活动批次号
     */
    public String giftBatchNo;
    /**
     * 现金券失效日期
     */
    public String cashcTicketLastTime;
    /**
     * Cell titles as plain strings. Like the other lists here, it has no initializer and stays
     * null until set.
     */
    public ArrayList<String> cellTitleList;
    public ArrayList<RedPackageObj> redPackageEntityList;
    /**
     * 分裂分享红包
     */
    public ShareRedPackageEntity shareRedPackageEntity;


    /**
     * Non-static inner class, so each packet keeps a reference to its enclosing response. Its
     * flags hold "1" for yes and "0" otherwise, and are compared as text.
     */
    public class RedPackageObj implements Serializable {
        /**
         * 红包面额（元）
         */
        public String perValue;
        /**
         * 领取批次号
         */
        public String batchNo;
        /**
         * 标题
         */
        public String title;
        /**
         * 截取前两项(元) smallAmount
         */
        public String smallAmount;
        /**
         * 正式环境取““
         */
        public String validity;
        /**
         * 是否即将失效，1-即将失效,其他情况返回0
         */
        public String isWillExpire;
        /**
         * 限首笔 1-限首笔，其他情况0
         */
        public String isFirstOrderLimit;
        /**
         * 新增是否现金券 1-现金券，其他情况0
         */
        public String isCashTicket;
    }

    /**
     * 分享分裂红包
     */
    public class ShareRedPackageEntity implements Serializable {
        /**
         * 分享页分享标题
         */
        public String shareTitle;
        /**
         * 分享描述/二维码描述
         */
        public String shareDescribe;
        /**
         * 分享页分享icon/二维码头像
         */
        public String shareImg;
        /**
         * 分享页分享链接/扫码链接
         */
        public String shareNoticeLink;
        /**
         * 活动id
         */
        public String activityId;
    }
}
