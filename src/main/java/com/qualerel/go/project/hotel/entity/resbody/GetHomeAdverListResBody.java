/*
 * Returns home page ads as HomeAdvertisementItem entries, plus one floating ad described by
 * SuspendedAdv.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import com.qualerel.go.project.hotel.entity.obj.HomeAdvertisementItem;

import java.io.Serializable;
import java.util.ArrayList;

public class GetHomeAdverListResBody implements Serializable{
    /**
     * 广告列表
     */
    public ArrayList<HomeAdvertisementItem> advList;
    /**
     * 酒店低晋位扩展信息
     */
    public String hotelExtend;

    /**
     * 悬浮广告
     */
    public SuspendedAdv suspendedAdv;


    /**
     * Static nested class, so it can be built without an enclosing response. marginTop and
     * isShowGif are text and need parsing or string comparison before use.
     */
    public static class SuspendedAdv implements Serializable{
        /**
         * 图片lj
         */
        public String dynamicPicUrl;
        /**
         * 静态图lj
         */
        public String staticPicUrl;
        /**
         * 点击跳转链接
         */
        public String jumpUrl;
        /**
         * 上边距
         */
        public String marginTop;
        /**
         * 是否播放动态1:播放 2:不播放
         */
        public String isShowGif;
    }
}
