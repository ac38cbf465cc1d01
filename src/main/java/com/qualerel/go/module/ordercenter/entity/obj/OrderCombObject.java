/*
 * Holds one entry of the order center list: display strings, identifiers, status, jump links and
 * lists of tags and buttons, with nested types for common questions, buttons, detail tags and
 * ticket info. Most string fields and every list start as empty values, so only the fields without
 * initializers (jumpExinfo, projectId, orderFlag, isGroupTrip, relatedQuestion, iconUrl,
 * phoneNumber) can be null on a new instance. H5OrderWebService copies this object's identifying
 * fields into the cancel, delete and pay-detail request bodies. Nested types are Serializable so a
 * whole order can travel in serialized form.
 */
package com.qualerel.go.module.ordercenter.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderCombObject implements Serializable {
    /**
     * 项目标志，主要用来识别订单的产品线ID <br/>
     * 1:机票; 3:景点门票;4:特色门票; 5:单程接送机;6:两程接送机
     */
    public String projectTag = "";
    /**
     * (如果为空或者空格，则不显示)
     */
    public String title = "";
    /**
     * (如果为空或者空格，则不显示)
     */
    public String amount = "";
    /**
     * 在先支付后点评中使用,跳转逻辑如下：
     * a.当订单状态为待消费时：跳转到我们订单详情页
     * b.当订单状态为待评价时：直接跳转到详情页
     * c.当订单状态为其他时：跳转到我们消费详情页
     * d.如果该字段为空，任何情况都跳转到我们消费详情页，不需要判断订单状态 先支付后点评改版增加的
     */
    public String commentUrl = "";
    /**
     * Copied as is into the cancel, delete and pay-detail requests, alongside orderSerialId,
     * projectTag, orderFrom, extendOrderType and orderMemberId.
     */
    public String orderId = "";
    /**
     * 用来去重的
     */
    public String orderSerialId = "";
    /**
     * 用来判断订单来源
     */
    public String tcExtendOrderId = "";
    /**
     * 订单创建时间，这个字段用来去重，有则选择这个，没有就用orderserialId;也可以不用
     */
    public String orderCreateTime = "";
    /**
     * 订单处理状态
     */
    public String orderStatus = "";
    /**
     * 订单状态字段的颜色
     */
    public String orderStatusColor = "";
    /**
     * (如果为空或者空格，则不显示)
     */
    public String firstDesc = "";
    /**
     * (如果为空或者空格，则不显示)
     */
    public String secondDesc = "";
    /**
     * (如果为空或者空格，则不显示)
     */
    public String thirdDesc = "";
    /**
     * (如果为空或者空格，则不显示)
     */
    public String outDesc = "";
    /**
     * 点击订单中心列表的订单，会跳转到订单详情页，这个字段是跳转url
     */
    public String jumpUrl = "";
    /**
     * 去点评后最后一个转圈跳转的页面，先支付后点评改版增加的，逻辑如下：
     * 先判断是否是酒店订单，是否有跳转链接，若有，则跳转到跳转链接；
     * 若没有，则判断是否有commentUrl（也就是去点评url），若有，则跳转；
     * 否则跳转到订单详情页，也就是同jumpUrl.
     */
    public String jumpExinfo;
    /**
     * 用来识别 大交通订单
     */
    public String orderMajorKey = "";
    public String activitySortId = "";
    public String orderFlagDesc = "";
    /**
     * 这个字段只有景点机票会有
     */
    public String payUrl = "";
    /**
     * 这个字段是订单处理状态下面的提示，如景区待点评订单的”立减5元“
     */
    public ArrayList<TagInfo> orderTagInfoList = new ArrayList<TagInfo>();
    /**
     * Buttons shown on the order; an entry whose buttonType equals ButtonInfo.BUTTON_TYPE_PAY is
     * the one meant to open the payment page.
     */
    public ArrayList<ButtonInfo> buttonInfoList = new ArrayList<ButtonInfo>();
    /**
     * 支付方：0：公司支付 1：个人支付
     */
    public String payMent = "";
    /**
     * 是否是分期订单:(1-是，0-不是)
     */
    public String isPayTimes = "";
    /**
     * 用来区分产品,vacations是度假
     */
    public String projectId;// vacations//产品（projectTag与extendOrderType都为空时才使用此字段）
    /**
     * Starts as an empty map, so lookups return null instead of failing on a missing map.
     */
    public HashMap<String, String> extendData = new HashMap<String, String>();
    /**
     * Field name is spelled as it stands and must stay that way wherever the name itself is used
     * to map data.
     */
    public ArrayList<OrderDetailTagInfo> orderDetialTagInfoList = new ArrayList<OrderDetailTagInfo>();
    /**
     * Created eagerly, so code reading ticket fields never sees a null holder on a new order.
     */
    public TicketInfo sceneryTicketInfo = new TicketInfo();
    /**
     * 该字段作用于订单处理状态字段：值为“fit”套餐时，订单处理状态为空时均显示“详情”
     */
    public String orderFrom = "";
    /**
     * extendOrderType是个大的订单分类，值为vacation是度假产品
     */
    public String extendOrderType = "";
    /**
     * Sent as orderMemberId in every request H5OrderWebService builds; the request memberId comes
     * from the logged-in account instead, so the two can differ.
     */
    public String orderMemberId = "";
    /**
     * (1:失效订单 0:非失效订单)
     */
    public String isInvalidOrder = "";
    public String timeLine = "";
    /**
     * 到达城市名称
     */
    public String arrivals = "";
    /**
     * 出发城市名称
     */
    public String departures = "";
    /**
     * 统计标志
     */
    public String platId = "";
    /**
     * No initializer, so it is null unless set; only the delete request forwards it.
     */
    public String orderFlag;
    public String isGroupTrip;
    /**
     * 相关问题
     */
    public RelatedQuestion relatedQuestion;
    /**
     * 对应的产品线图标
     */
    public String iconUrl;
    /**
     * 电话号码
     */
    public String phoneNumber;

    /**
     * 常见问题信息
     **/
    public static class RelatedQuestion implements Serializable {
        /**
         * Default heading text for the question block; keeps its value unless overwritten.
         */
        public String title = "常见问题：";
        /**
         * Starts empty, so an order with no questions yields an empty list rather than null.
         */
        public ArrayList<OrderQuestion> questionList = new ArrayList<OrderQuestion>();
    }

    /**
     * A single expandable question; sort picks its display slot, for example sort "1" places it in
     * slot 0 and "0" keeps its normal position.
     */
    public static class OrderQuestion implements Serializable {
        // 问题内容  是可以展开和收回，展开的话，标题会多一个问题解析的字段
        public String questionContent = "";
        // 跳转的url
        public String jumpUrl;
        // questionId	不为空
        public String questionId = "";
        //    一级tagId
        public String firstTagId;
        //    二级tagId
        public String secTagId;
        // 一个问题有多个显示模板时，取值来决定显示顺序，取值规则如下
        // 0:正常展示  1、2、3、4代表不同的模块顺序如1展示在0的位置，2展示在1的位置
        public String sort = "";
    }

    /**
     * 订单标签信息
     */
    public class TagInfo implements Serializable {
        /**
         * (如果为空或者空格，则不显示)
         */
        public String orderTagName = "";
        /**
         * (如果为空或者空格，则不显示)
         */
        public String orderTagColor = "";
    }

    /**
     * Only the pay button's type has a named constant; other types are plain strings.
     */
    public static class ButtonInfo implements Serializable {
        /**
         * Compared against buttonType to decide whether tapping leads to the payment page.
         */
        public static final String BUTTON_TYPE_PAY = "zhifu";
        /**
         * (如果为空或者空格，则不显示)
         */
        public String buttonTitle = "";
        /**
         * (按钮类型(用于判别是否是跳转到支付页面,值为zhifu时需要跳转到支付页面)，
         * 如果前面类型是空时，此字段也必须置为空)
         */
        public String buttonType = "";
        /**
         * (如果为空或者空格，则不显示)
         */
        public String buttonColor = "";
        /**
         * (如果为空或者空格，默认跳转到订单详情页)
         */
        public String jumpUrl = "";
    }

    /**
     * 订单属性标签
     */
    public static class OrderDetailTagInfo implements Serializable {
        /**
         * (如果为空或者空格，则不显示)
         */
        public String orderTagColor = "";
        /**
         * (如果为空或者空格，则不显示)
         */
        public String orderTagName = "";
    }

    /**
     * 门票详情信息
     */
    public static class TicketInfo implements Serializable {
        public String shortNumber = "";
        public String isNeedQr = "";
        public String showTitle = "";
        public String titlePrefix = "";
    }


}
