/*
 * Holds what the hotel home page needs: a bottom slogan, home tags, a top pop-up, a top slogan
 * image, a corner mark, a cache flag, and switches for the chat entry and the location source.
 * TopFlashSlogon, HotelHomePop and CornerMarkEntity are non-static inner classes, so each instance
 * keeps a reference to an enclosing GetHotelHomeResBody.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.BottomSlogan;
import com.qualerel.go.project.hotel.entity.obj.HotelHomeTag;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * hotelhometags starts as an empty list, while bottomSlogon, hotelHomePop, topFlashSlogon and
 * cornerMark stay null until set, so check them before use. Flags such as isShowIM, popShow and
 * visibility are strings compared by value, and popWidth and popHeight must be parsed before
 * sizing.
 */
public class GetHotelHomeResBody implements Serializable {

    /**
     * 低晋位信息
     */
    public String hotelExtend;

    /**
     * slogan
     */
    public BottomSlogan bottomSlogon;
    /**
     * 酒店标签
     */
    public ArrayList<HotelHomeTag> hotelhometags = new ArrayList<HotelHomeTag>();

    /**
     * 顶部的弹窗
     */
    public HotelHomePop hotelHomePop;

    /**
     * 顶部的图标（slogo）
     */
    public TopFlashSlogon topFlashSlogon;

    /**
     * 是否缓存
     */
    public String isCache;

    /**
     * 角标信息
     */
    public CornerMarkEntity cornerMark;

    /**
     * 是否显示在线聊天, 1:显示，其他的正常跳转
     */
    public String isShowIM;

    /**
     * 是否从高德定位换成百度定位(目前：0:百度定位；1：高德定位)
     */
    public String isGetPoiName;

    /**
     * topFlashSlogon每一项
     */
    public class TopFlashSlogon implements Serializable {

        /**
         * slogon 链接
         */
        public String slogonUrl;
        /**
         * slogon 标识符
         */
        public String slogonId;

    }

    /**
     * Pop每一项
     */
    public class HotelHomePop implements Serializable {

        /**
         * pop 链接
         */
        public String popUrl;
        /**
         * pop 标识符
         */
        public String popId;

        /**
         * pop 是否展现
         */
        public String popShow;

        /**
         * pop Type
         */
        public String popType;

        /**
         * pop的宽度
         */
        public String popWidth;

        /**
         * pop的高度
         */
        public String popHeight;

        /**
         * 是否后台刷新
         */
        public String popRefresh;

    }

    /**
     * 角标信息
     */
    public class CornerMarkEntity implements Serializable {

        /**
         * 封装内容
         */
        public String content;
        /**
         * 0：不显示； 1：显示
         */
        public String visibility;
        /**
         * 1： M版的特殊样式； 其它的M版和原壳一样
         */
        public String type;
        /**
         * 颜色
         */
        public String color;

    }
}
