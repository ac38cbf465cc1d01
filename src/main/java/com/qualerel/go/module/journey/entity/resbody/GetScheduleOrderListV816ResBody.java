/*
 * Response body for the schedule order list: order cards, recommended cities, journey items,
 * banners and a guide list for when there are no journeys. It also carries display flags, an
 * identity card, a flight check-in prompt and one notice. Collections and string flags start empty
 * rather than null; the object fields and notice fields start null.
 */
package com.qualerel.go.module.journey.entity.resbody;

import com.qualerel.go.module.journey.entity.obj.CommonItem;
import com.qualerel.go.module.journey.entity.obj.IdentityCardObject;
import com.qualerel.go.module.journey.entity.obj.JourneyItem;
import com.qualerel.go.module.journey.entity.obj.JourneyLineItem;
import com.qualerel.go.module.journey.entity.obj.OrderCard;
import com.qualerel.go.module.journey.entity.obj.RecommendCityObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetScheduleOrderListV816ResBody implements Serializable {

    public List<OrderCard> orderList = new ArrayList<>();
    /**
     * Flags such as isOpenDel and isOpenEdit are strings defaulting to empty, not booleans.
     */
    public String isOpenDel = "";
    public String qrNumberUrl = "";
    public String historyContext = "";
    public String isOpenEdit = "";
    public String versionType = "";
    public ArrayList<RecommendCityObject> recommendCityList = new ArrayList<RecommendCityObject>();    // 推荐城市
    public ArrayList<JourneyItem> journeyItems = new ArrayList<JourneyItem>();
    public List<CommonItem> banners = new ArrayList<>();
    public List<JourneyLineItem> emptyJourneyItems = new ArrayList<JourneyLineItem>();              // 无行程时的功能导引

    public IdentityCardObject identityCardObject;     // 证件类型 证件号码 姓名
    public FlightCheckInInfoObj flightCheckInInfo;       // 航班登机牌
    /**
     * These six fields form one notice entry: id, tag, text, button text, icon URL and jump URL;
     * all start null.
     */
    public String noticeId;
    public String noticeTag;
    public String noticeText;
    public String noticeBtnText;
    public String noticeIconUrl;
    public String noticeJumpUrl;
    public String tipsText; // 即时提醒

    /**
     * Flight check-in prompt: flight key, prompt text, button text and jump URL, each null until
     * set.
     */
    public static class FlightCheckInInfoObj implements Serializable {
        public String flightKey;
        public String checkInText;
        public String buttonText;
        public String jumpUrl;
    }


}
