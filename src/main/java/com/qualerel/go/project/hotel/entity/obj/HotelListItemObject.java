/*
 * List cell for one domestic hotel. It holds string fields for name, star level, address parts,
 * business section, ratings, prices, distances and coordinates, detail link and flags. It also
 * holds lists of theme tags, service estimates and nearby tags, plus optional styling.
 */
package com.qualerel.go.project.hotel.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表页的数据对对象
 */
public class HotelListItemObject extends HotelListCell {
    /**
     * Fixed UID so that serialized cells stay readable.
     */
    private static final long serialVersionUID = -6848818178628937764L;
    public int cellType; // 自定义的type
    public String hotelId;
    public String hotelName;
    public String zx;
    public String tag;
    public String tagST;
    /**
     * 酒店星级
     */
    public String hotelStar;
    public String address;
    public String addressinfoFir;
    public String addressinfoOmit;
    /**
     * 酒店商圈id
     */
    public String sectionId;
    /**
     * 酒店商圈名字
     */
    public String sectionName;
    public String commentNum;
    public String commentNumDesc;
    /**
     * 酒店评分文字说明
     */
    public String oneWord;

    public String strictSelectionIcon;
    public String hotelSubjectDesc;

    public String commentTag;

    /**
     * 酒店最低价
     */
    public String lowestPrice;
    public String limitBuy;

    public String lpCurr;
    //展示用最低价
    public String lowestPriceForShow;
    /**
     * 距离我的位置
     */
    public String distance;
    /**
     * 距离我的位置
     */
    public String distanceDesc;
    /**
     * 距离市中心
     */
    public String distanceToCenter;
    /**
     * 市中心
     */
    public String centerName;

    public String centerType;

    public String avgCmtScore;
    public String avgCmtScore2;
    /**
     * 上千点评人数文本描述
     */
    public String bdName;
    public String havePark;
    public String haveAdsl;

    public String imagePath;
    public String middleImagePath;

    public String latitude;

    public String longitude;

    public String oddsName;
    /** 详情页链接 */
    public String detailUrl;

    public String isReturnCash;

    public String cityId;

    public String cityName;

    public String mapBubble;

    public String fullRoom;
    /**
     * 钟点房时间
     */

    public String hourRoomTime;
    public ArrayList<ThemeTagObj> themeTags;
    public String recommendTag;
    /**
     * Holds only recommendTagTheme, which reuses HotelListInternational.StyleInfo for the
     * recommendTag text.
     */
    public HotelInfoStyle hotelInfoStyle;
    public ScoreDesc scoreDesc;
    public String hasHR;
    public String hasMNR;
    public ArrayList<ServiceEst> serviceEst;
    // 普通最晚预订时间
    public String lastOrder;
    // 酒店地址分段
    public String hotelAddressInfo;

    public static class HotelInfoStyle implements Serializable {
        public HotelListInternational.StyleInfo recommendTagTheme;
    }

    /**
     * Non-static inner class, as NearByTag is too, so each instance carries a reference to an
     * enclosing HotelListItemObject.
     */
    public class ScoreDesc implements Serializable {
        public String tagName;
        public String tagColor;
    }

    /**
     * Starts as an empty list, so readers can iterate it without a null check unless it is
     * reassigned.
     */
    public ArrayList<NearByTag> nearbyTagList = new ArrayList<HotelListItemObject.NearByTag>();

    public class NearByTag implements Serializable {
        public String tagId;
        public String tagName;
        public String tagColor;
    }
}
