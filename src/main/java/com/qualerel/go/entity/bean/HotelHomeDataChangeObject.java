/*
 * Bundles two sets of hotel search display values, domestic and international, with an isGlobal
 * flag. Each set holds check-in and check-out dates, week labels, city, stay length, room,
 * price-star and keyword text, plus location flags.
 */
package com.qualerel.go.entity.bean;

public class HotelHomeDataChangeObject {

    public boolean isGlobal;
    public ShowInfoBundleObject domestic;
    public ShowInfoBundleObject international;

    public static class ShowInfoBundleObject {

        public String checkInDate;
        public String checkOutDate;
        public String checkInWeek;
        public String checkOutWeek;
        public String cityName;
        public String cityDetailAddress;
        public boolean isLocate;
        public boolean isCauseByLocate;
        public boolean isShowKeyLayout;
        public String stayDays;
        public String roomInfo;
        public String priceStarInfo;
        public String keyword;
    }
}
