/*
 * Holds the display state of the hotel home screen for both the domestic and the international
 * tab, plus a flag for which tab is active. The private constructor forces creation through the
 * two factory methods, which differ only in the starting isGlobal value. Both factories leave the
 * two bundle slots null for callers to fill. toString joins the domestic text, the flag and the
 * international text with newlines, and writes an empty string for a bundle that is still null.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.query.HotelUtils;

import java.io.Serializable;

/**
 * 酒店首页国内与国际的展示状态
 *
 */
public class HotelHomeDataChangeObject implements Serializable {

    /**
     * Picks which bundle is current; it is set by the factory used and can be changed afterwards
     * because the field is public.
     */
    public boolean isGlobal;          //true国际，false国内
    public ShowInfoBundleObject international;
    public ShowInfoBundleObject domestic;

    /**
     * Private, so every instance comes from a factory that sets isGlobal explicitly.
     */
    private HotelHomeDataChangeObject(){

    }

    /**
     * 获得国内的hotel home 数据
     */
    public static HotelHomeDataChangeObject getInstanceDomesticObj() {
        HotelHomeDataChangeObject domesticObj = new HotelHomeDataChangeObject();
        domesticObj.isGlobal = false;
        return domesticObj;
    }
    /**
     * 获得国际的hotel home 数据
     */
    public static HotelHomeDataChangeObject getInstanceInternationalObj() {
        HotelHomeDataChangeObject internationalObj = new HotelHomeDataChangeObject();
        internationalObj.isGlobal = true;
        return internationalObj;
    }

    @Override
    public String toString() {
        // Example: with only domestic set and isGlobal false, the result is the domestic text, a
        // newline, "false", a newline, and nothing after it.
        return ((domestic == null ? "" : domestic.toString())
                + '\n' +  isGlobal +'\n' +
                (international == null ? "" : international.toString()));
    }

    /**
     * Static nested, so it serializes on its own; one instance holds the text and flags shown for
     * one tab.
     */
    public static class ShowInfoBundleObject implements Serializable {

        public String cityName;                         // 城市名称
        public String keyword;                          // 关键字
        public String priceStarInfo;                    // 价格星级
        public String checkInDate;                      // 入住日期
        public String checkOutDate;                     // 离店日期
        public String stayDays;                         // 共几晚
        public String roomInfo;                         // 国际酒店的成人数儿童数信息
        public boolean isShowKeyLayout;                 // 是否显示关键词布局
        public boolean isCauseByLocate;                 // 是否是因为定位而发生的酒店城市改变
        public boolean isLocate;                        // 是否定位
        public String checkInWeek;                      // 入住今天明天周几
        public String checkOutWeek;                     // 离店今天明天周几
        public String cityDetailAddress;                // 第二行的POI名称

        @Override
        public String toString() {
            // Writes one labelled line per field, passing each string through
            // HotelUtils.emptyIfNull and printing each boolean as true or false. isCauseByLocate
            // and isLocate are left out of the output.
            return
                    "城市名称:" + HotelUtils.emptyIfNull(cityName) + '\n' +
                    "第二行的POI名称:" +HotelUtils.emptyIfNull(cityDetailAddress) + '\n' +
                    "是否显示关键字布局:" + isShowKeyLayout + '\n' +
                    "关键字:" + HotelUtils.emptyIfNull(keyword) + '\n' +
                    "价格星级:" + HotelUtils.emptyIfNull(priceStarInfo) + '\n' +
                    "入住日期:" + HotelUtils.emptyIfNull(checkInDate) + '\n' +
                    "离店日期:" + HotelUtils.emptyIfNull(checkOutDate) + '\n' +
                    "入住今天明天周几的:" + HotelUtils.emptyIfNull(checkInWeek) + '\n' +
                    "离店今天明天周几的:" + HotelUtils.emptyIfNull(checkOutWeek) + '\n' +
                    "共几晚:" + HotelUtils.emptyIfNull(stayDays) + '\n' +
                    "国际酒店才用到的成人数儿童数什么的:" + HotelUtils.emptyIfNull(roomInfo) + '\n';
        }
    }

}
