/*
 * List cell for one international hotel. Its values, including prices, distance and coordinates,
 * are strings, and hotelInfoStyle can carry display styling for many of those text fields.
 */
package com.qualerel.go.project.hotel.entity.obj;

import com.qualerel.go.project.hotel.entity.resbody.GetHotelInfoResBody;

import java.io.Serializable;
import java.util.ArrayList;

/***
 * 国际酒店 酒店列表对象
 */
public class HotelListInternational extends HotelListCell {
    public String hotelId;
    public String hotelName;
    public String reserved;
    public String hotelNameEnglish;
    public String lowestPrice;
    public String hotelStarTypeName;
    public String lastOrder;
    public String cityName;
    public String hotelCityId;
    public String distanceDes;
    public String detail;
    public String bdName;
    public String havePark;
    public String haveAdsl;
    public String browse;
    public String commentNum;
    public String avgCmtScore;
    public String detailsUrl;
    public String imagePath;
    public String recommendTag;
    public String scoreTag;
    public String poiInfo;

    public String lowestPriceForShow;
    public String semanticTag;
    /**
     * Its element type is nested in GetHotelInfoResBody, while tagList uses
     * InternationalListTagInfo.
     */
    public ArrayList<GetHotelInfoResBody.SemanticTagList> semanticTagList;
    public ArrayList<InternationalListTagInfo> tagList;
    public HotelInfoStyle hotelInfoStyle;

    public String latitude;
    public String longitude;
    public String distance;
    public HotelCommentsEntity hotelCommentsEntity;
    public ScoreDesc scoreDesc;
    public String isFullRoom;

    /**
     * Each member pairs with the text field whose name it extends by "Theme". For example,
     * reservedTheme styles reserved and poiInfoTheme styles poiInfo. Because the class is static,
     * it serializes on its own.
     */
    public static class HotelInfoStyle implements Serializable {
        public StyleInfo hotelNameEnglishTheme;
        public StyleInfo hotelStarTypeNameTheme;
        public StyleInfo lastOrderTheme;
        public StyleInfo reservedTheme;
        public StyleInfo poiInfoTheme;
        public StyleInfo browseTheme;
        public StyleInfo commentNumTheme;
        public StyleInfo avgCmtScoreTheme;
        public StyleInfo recommendTagTheme;
        public StyleInfo scoreTagTheme;
        public StyleInfo semanticTagTheme;
    }

    /**
     * Four string style attributes. This class is reused by HotelListItemObject.HotelInfoStyle.
     */
    public static class StyleInfo implements Serializable {
        public String foreground;
        public String background;
        public String isDeleteLine;
        public String border;
    }

    /**
     * Non-static inner class, so each instance refers to, and serializes with, an enclosing
     * HotelListInternational. The same holds for HotelCommentsEntity.
     */
    public class ScoreDesc implements Serializable {
        public String tagName;
        public String tagColor;
    }

    public class HotelCommentsEntity implements Serializable {

        public String tripAdvisorRatingImageUrl;
        public String displayName;
        public String largeImageLocal;
        public String smallImageLocal;

    }
}
