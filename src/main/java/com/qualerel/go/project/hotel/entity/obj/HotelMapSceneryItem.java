/*
 * Plain data holder for one scenery entry shown near a hotel on a map, with its name, address,
 * position, prices, grade, tags and links. Every field is a public String, so coordinates, prices,
 * counts and yes/no flags all arrive as text and must be parsed or compared as strings by readers.
 * It has no constructor, methods or Serializable marker, so Java serialization of an instance
 * fails with NotSerializableException, unlike most holders in this package.
 */
package com.qualerel.go.project.hotel.entity.obj;

public class HotelMapSceneryItem {
    public String activityNo;
    public String address;
    public String advDay;
    public String advTime;
    public String batchNo;
    public String bookNowTagText;
    public String bookNum;
    public String bookNumTips;
    public String businessUrl;
    public String canBookNow;
    public String cityName;
    public String ScityId;
    public String ScityName;
    public String cmt;
    public String commentCount;
    public String countyName;
    public String cutNow;
    public String destCityName;
    public String distantce;
    public String eventSourceType;
    public String facePrice;
    public String grade;
    public String gradedesc;
    public String imgPath;
    public String isBook;
    public String isFirstBookTag;
    public String isHui;
    public String isMemberDay;
    public String isShowCity;
    public String isTuan;
    public String isWap;
    public String isYiYuan;
    /**
     * Latitude and longitude are separate strings; a reader building a map point must parse both
     * and deal with null or empty text itself.
     */
    public String latitude;
    public String linkUrl;
    public String longitude;
    public String orderNum;
    public String point;
    public String proName;
    public String quickIn;
    public String rightUpCornerBackground;
    public String rightUpCornerTitle;
    public String satDeg;
    public String sceneryId;
    public String sceneryName;
    public String sceneryNewpic;
    public String sceneryType;
    public String summary;
    public String tagColor;
    public String tagST;
    public String tagType;
    public String tagvalue;
    public String tcPrice;
    public String themeName;
    public String ticketPriceInfo;
    public String viewType;
    public String YiriyouUrl;
}
