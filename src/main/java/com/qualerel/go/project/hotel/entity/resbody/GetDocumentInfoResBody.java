/*
 * Bundles hotel settings: document text, calendar and stay limits, server time, a service tip, a
 * switch and text for global hotel display, and two lists of loading phrases. Numeric limits such
 * as stayTime and maxCheckInDays arrive as strings, so parse them before comparing dates.
 */
package com.qualerel.go.project.hotel.entity.resbody;

import java.io.Serializable;
import java.util.ArrayList;

public class GetDocumentInfoResBody implements Serializable{
    /**
     * 酒店返回文件信息说明。含房型政策，图片，结算币种
     */
    public String documentInfo;
    /**
     * 酒店低晋为扩展信息
     */
    public String hotelExtend;
    /**
     * 日历默认显示天数(用于入住间隔天数大于3的进行限制)
     */
    public String calendarShowDays;
    /**
     * 酒店入住最多天数（默认为20）
     */
    public String stayTime;
    /**
     * 服务器时间
     */
    public String time;
    /**
     * 最大预定天数（默认为365）
     */
    public String maxCheckInDays;
    /**
     * suggestTip 服务建议
     */
    public String suggestTip;
    /**
     * 	
     IsShowGlobalHotel	Y：显示酒店海外信息、N：不显示
     globalHotelTip globalHotelTip改为globalHotelUrl 、
     Cityids	提供给客户端显示全球酒店信息用，该节点包含城市ids,使用“#”分隔客户端使用此节点的城市值根据上述规则时显示全球酒店信息
     */
    public String IsShowGlobalHotel;
    /**
     * Read together with IsShowGlobalHotel. Both are plain strings set from the response.
     */
    public String globalHotelTip;
    /**
     * 下拉刷新加载图片文案(有全部的集合，客户端自取需要的数量)
     */
    public ArrayList<LoadingWord> slideDownWordList;
    /**
     * 下拉刷新加载图片文案(有全部的集合，客户端自取需要的数量)
     */
    public ArrayList<LoadingWord> loadingImgWordList;

    /**
     * Static nested class, so LoadingWord instances can be built without an enclosing response.
     * Both phrase lists use this one type.
     */
    public static class LoadingWord implements Serializable{
        /**
         * 标记ID
         */
        public String tagId;
        /**
         * 标记名称
         */
        public String tagName;
        /**
         * 标记颜色
         */
        public String tagColor;
    }
}
