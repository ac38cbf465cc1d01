/*
 * Serializable model of one journey order card: order and resource identifiers, route cities and
 * dates, related cards and services, buttons, import data and reminder styling. The constructor
 * sets most identifier strings to empty strings and creates extendData, buttonList, relatedService
 * and relatedCardList empty, so those can be read or appended without null checks. Fields it
 * skips, such as startDate, destCityName, isReturn, recommendServiceList and the tips fields,
 * start null. isHistory and hasShowMoreFunction are transient, so Java serialization leaves them
 * out and they come back false.
 */
package com.qualerel.go.module.journey.entity.obj;

import com.qualerel.go.module.journey.entity.reqbody.SaveSingleJourneyReqBody;
import com.qualerel.lib.core.encode.json.JsonExclude;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单个卡片
 */


public class OrderCard implements Serializable {
    /**
     * 项目标签 status+isReturn+type  否则按订单给到type
     */
    public String projectTag;
    /**
     * 实际展示类型，有些行程展示类型与返回类型不一致
     */
    public String actureProjectTag;
    /**
     * 订单ID
     */
    public String orderId;
    /**
     * 订单流水号
     */
    public String orderSerialId;
    /**
     * 删除订单的必要条件
     */
    public String orderType;
    /**
     * 让哪些卡片可删除
     */
    public String isCanDelete;
    /**
     * 订单地址
     */
    public String orderUrl;
    /**
     * 全局的旅游createSource
     */
    public String createSource;
    /**
     * 景区ID
     */
    public String resourceId;
    /**
     * 预约日期
     */
    public String shortStartDate;
    /**
     * 产品ID
     */
    public String resourceProductId;
    /**
     * 排序用预约日期
     */
    public String journeyDate;
    /**
     * 廊桥 code
     */
    public String poiType;

    /**
     * 旗帜内容
     */
    public String falgDescription;
    /**
     * T1/T2
     */
    public String listPosition;
    /**
     * 项目名称
     */
    public String projectName;
    /**
     * 开始日期
     */
    public String startDate;
    /**
     * 结束日期
     */
    public String returnDate;
    /**
     * 航班编号
     */
    public String routeNumb;
    /**
     * 开始城市名称
     */
    public String startCityName;
    /**
     * 开始城市code
     */
    public String startCity;
    /**
     * 开始城市ID
     */
    public String startCityId;
    /**
     * 结束城市名称
     */
    public String destCityName;
    /**
     * 结束城市code
     */
    public String destCity;
    /**
     * 结束城市ID
     */
    public String destCityId;
    /**
     * 0:指向原行为，1：为新增行为，2：直接删除
     */
    public String isReturn;
    /**
     * 所有关联卡片
     */
    public ArrayList<RelatedCardItem> relatedCardList;
    /**
     * 询单卡片ID 单独拉出来，是因为预分配使用了
     */
    public String relatedCardId;

    /**
     * 卡片对应数据 与base64不一定会有
     */
    public Map extendData;
    /**
     * 按钮对象
     */
    public List<HashMap<String, String>> buttonList;
    /**
     * 卡片关联的关联项服务
     */
    public List<HashMap<String, String>> relatedService;
    /**
     * 导入行程
     */
    public SaveSingleJourneyReqBody journeyScheduleImport;

    /**
     * 是否是历史导入卡片
     */
    public transient boolean isHistory;

    /**
     * 是否已经显示了更多功能
     */
    public transient boolean hasShowMoreFunction;

    /**
     * Carries the JsonExclude annotation from the core JSON encoding package; the constructor sets
     * it to true for every new card.
     */
    @JsonExclude
    public boolean forAdd;

    /**
     * 旅游交通卡片数据
     */
    public ArrayList<RecommendServiceItem> recommendServiceList;
    /**
     * 卡片智能提醒
     */
    public String tipsTextColor;
    /**
     * intelligentReminder, tipsIconUrl, tipsBgColor and tipsText are not set by the constructor
     * and stay null until assigned.
     */
    public String intelligentReminder;
    public String tipsIconUrl;
    public String tipsBgColor;
    public String tipsText;
    /**
     * Typed as Serializable, so the whole card stays serializable whatever object is attached
     * here.
     */
    public Serializable serializableData;


    public OrderCard() {
        projectTag = "";
        actureProjectTag = "";
        orderId = "";
        orderSerialId = "";
        orderUrl = "";
        createSource = "";
        resourceId = "";
        shortStartDate = "";
        resourceProductId = "";
        journeyDate = "";
        poiType = "";
        // extendData is a raw Map, so no types are checked on put, and anything read back has to
        // be cast by the reader.
        extendData = new HashMap();
        buttonList = new ArrayList<>();
        relatedService = new ArrayList<>();
        listPosition = "";
        projectName = "";
        routeNumb = "";
        relatedCardId = "";
        orderType = "";
        isCanDelete = "";
        relatedCardList = new ArrayList<>();
        // Each card gets its own SaveSingleJourneyReqBody instance, so journeyScheduleImport is
        // non-null after construction and no instance is shared between cards.
        journeyScheduleImport = new SaveSingleJourneyReqBody();

        // New cards default to forAdd true; a card meant otherwise has to set it to false
        // explicitly.
        forAdd = true;
    }
}
